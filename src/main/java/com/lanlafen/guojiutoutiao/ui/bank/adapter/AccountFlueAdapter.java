/*
 * Binds each AccountFlueItem to a row of the account flow list, choosing between an income layout
 * (type "1", shown as a positive amount with its payment channel) and a withdrawal layout (any
 * other type, shown as a negative amount with a review-state link). Amounts go through
 * WithdrawTag.amountConversion before display. The state view is registered as a child click
 * target, so the hosting screen's item-child listener handles taps on it.
 */
package com.lanlafen.guojiutoutiao.ui.bank.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AccountFlueItem;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class AccountFlueAdapter extends BaseQuickAdapter<AccountFlueItem, BaseViewHolder> {

    public AccountFlueAdapter(int layoutResId, List<AccountFlueItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountFlueItem item) {

        // The last two characters of the creation time are dropped for display. A value of two or
        // fewer characters would leave nothing, or a negative end index, so the field is blanked
        // instead. For a 21-character value, substring(0, 19) keeps the first 19 characters.
        if (TextUtils.isEmpty(item.cff_create_time) || item.cff_create_time.length() <= 2){
            helper.setText(R.id.tv_deal_time, "");
        }else{
            String time = item.cff_create_time.substring(0, item.cff_create_time.length() - 2);
            helper.setText(R.id.tv_deal_time, time);
        }

        helper.setText(R.id.tv_deal_order_no, item.cff_order_id);
//        1表示收入 其他表示提现
        if (item.cff_type.equals("1")) {
//            订单交易
            helper.setText(R.id.tv_deal_type, "订单交易");
            helper.setText(R.id.tv_deal_amount, "+ ¥" + WithdrawTag.amountConversion(item.cff_money));
            helper.setTextColor(R.id.tv_deal_amount, mContext.getResources().getColor(R.color.light_text));
            // Pay mode "1" maps to WeChat, and any other value maps to Alipay. cff_type and
            // cff_pay_mode must be non-null here because equals is called on them.
            if (item.cff_pay_mode.equals("1")) {
                helper.setText(R.id.tv_deal_type_other, "微信支付");
            } else {
                helper.setText(R.id.tv_deal_type_other, "支付宝支付");
            }
            // setGone with false hides the state view (GONE), because income rows have no review
            // step.
            helper.setGone(R.id.tv_deal_state, false);
        } else {
//            用户提现
            helper.setText(R.id.tv_deal_type, "用户提现");
            helper.setText(R.id.tv_deal_amount, "- ¥" + WithdrawTag.amountConversion(item.cff_money));
            helper.setTextColor(R.id.tv_deal_amount, mContext.getResources().getColor(R.color.color_F7423E));
            helper.setText(R.id.tv_deal_type_other, "银行卡转账");
            // Withdrawal rows show the state view. Status "1" means under review, and every other
            // status offers to view the voucher, in a different colour.
            helper.setGone(R.id.tv_deal_state, true);
            if (item.cff_trade_status.equals("1")) {
                helper.setText(R.id.tv_deal_state, "审核中");
                helper.setTextColor(R.id.tv_deal_state, mContext.getResources().getColor(R.color.color_FFA30A));
            } else {
                helper.setText(R.id.tv_deal_state, "查看凭证");
                helper.setTextColor(R.id.tv_deal_state, mContext.getResources().getColor(R.color.color_003DAB));
            }
        }

        // This is registered for every row, including income rows where the view is gone.
        // Child-click taps therefore only come from withdrawal rows.
        helper.addOnClickListener(R.id.tv_deal_state);
    }
}
