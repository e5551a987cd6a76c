/*
 * Binds TradDetailed wallet records into rows of a BaseQuickAdapter list. The record's source-type
 * and payment-type codes are turned into Chinese labels and icons. The library calls convert for
 * each visible row. Every row shows the date and amount, and invitation-gift records hide the
 * order and payment details.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.wealth.TradDetailed;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<TradDetailed, BaseViewHolder> {
    public MyWalletAdapter(int layoutResId, List<TradDetailed> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradDetailed item) {
        // Source type "4" (邀请赠送, invitation gift) hides the order number, payment icon, payment
        // label and rl_2. Every other type shows them again, which is needed because holders are
        // recycled between records. Both the source-type and payment-type getters must return
        // non-null values.
        if (item.getWf_source_type().equals("4")) {
            helper.setText(R.id.t_trad, "邀请赠送");
            helper.setGone(R.id.t_trad_number,false);
            helper.setGone(R.id.count_img,false);
            helper.setGone(R.id.pay_way,false);
            helper.setGone(R.id.rl_2,false);
        } else {
            helper.setGone(R.id.t_trad_number,true);
            helper.setGone(R.id.count_img,true);
            helper.setGone(R.id.pay_way,true);
            helper.setGone(R.id.rl_2,true);
            if (item.getWf_source_type().equals("1")) {
                helper.setText(R.id.t_trad, "订单消费");
            } else if (item.getWf_source_type().equals("3")) {
                helper.setText(R.id.t_trad, "退款订单");
            } else if (item.getWf_source_type().equals("0")) {
                helper.setText(R.id.t_trad, "用户充值");
            } else if (item.getWf_source_type().equals("2")) {
                helper.setText(R.id.t_trad, "系统奖励");
            } else if (item.getWf_source_type().equals("5")) {
                helper.setText(R.id.t_trad, "邀请返利");
            } else {
                // An unknown source code is displayed as is, and its order-number view is hidden
                // even though its text is still set below.
                helper.setText(R.id.t_trad, item.getWf_source_type());
                helper.setGone(R.id.t_trad_number,false);
            }
            helper.setText(R.id.t_trad_number, "订单号:" + item.getWf_ret_trade_no());

            String wf_ret_type = item.getWf_ret_type();

            // Codes "0", "1", "2" and "10" each pick their own icon and label. Any other code
            // reuses the payment_wallent icon and 钱包 (wallet) label of code "2".
            if (wf_ret_type.equals("0")) {
                helper.setImageResource(R.id.count_img, R.drawable.alipay);
                helper.setText(R.id.pay_way, "支付宝支付");
            } else if (wf_ret_type.equals("1")) {
                helper.setImageResource(R.id.count_img, R.mipmap.wechat);
                helper.setText(R.id.pay_way, "微信支付");
            } else if (wf_ret_type.equals("2")) {
                helper.setImageResource(R.id.count_img, R.mipmap.payment_wallent);
                helper.setText(R.id.pay_way, "钱包");
            }else if (wf_ret_type.equals("10")) {
                helper.setText(R.id.pay_way, "酒币支付");
                helper.setImageResource(R.id.count_img, R.mipmap.icon_daily_check_coin);
            }  else {
                helper.setImageResource(R.id.count_img, R.mipmap.payment_wallent);
                helper.setText(R.id.pay_way, "钱包");
            }

        }

        // Only the first 10 characters of the creation time are shown, so the stored value must be
        // at least that long or substring throws StringIndexOutOfBoundsException.
        helper.setText(R.id.trad_date, item.getWf_create_time().substring(0, 10));
        helper.setText(R.id.count_money, item.getWf_price());

    }
}
