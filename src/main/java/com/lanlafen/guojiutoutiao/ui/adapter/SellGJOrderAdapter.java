/*
 * Binds seller-side order rows: the buyer's avatar and name as passed through
 * StringUtils.setPhoneData, and a fixed contact-buyer label. A status label and one action button
 * are chosen by the order status code. Last come the product picture, title, unit price, quantity,
 * total and the trimmed order time. Three child views are registered for taps, and the screen that
 * handles them decides what tv_order_other means for that row.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsOrderItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class SellGJOrderAdapter extends BaseQuickAdapter<GoodsOrderItem, BaseViewHolder> {


    public SellGJOrderAdapter(int layoutResId, @Nullable List<GoodsOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderItem item) {
        // The avatar comes from the buyer; emptypicture is used both while loading and on failure.
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_avacter), item.getBuyAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.getBuyerName()));
        // The contact label is the same on every row, whatever the status.
        helper.setText(R.id.tv_contact_sell, "联系买家");
        // Codes "1" to "8" each set their own label, and tv_order_cancel is hidden in every
        // branch. tv_order_other shows in red for 1, 2, 5 and 7 and in grey for 6 and 8, and is
        // hidden for 3, 4 and any unknown code. Every branch sets both visibilities, so recycled
        // rows never keep a stale button. equals is called on co_order_status, so the field must
        // be non-null.
        if (item.co_order_status.equals("1")) {
            helper.setText(R.id.tv_order_state, "待付款");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check);
            helper.setText(R.id.tv_order_other, "取消订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("2")) {
            helper.setText(R.id.tv_order_state, "待发货");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check);
            helper.setText(R.id.tv_order_other, "发货");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("3")) {
            helper.setText(R.id.tv_order_state, "待收货");
            helper.setGone(R.id.tv_order_cancel, false);
            // Codes "3" and "4" show no action button, only their status label.
            helper.setGone(R.id.tv_order_other, false);
        } else if (item.co_order_status.equals("4")) {
            helper.setText(R.id.tv_order_state, "已收货");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, false);
        } else if (item.co_order_status.equals("5")) {
            helper.setText(R.id.tv_order_state, "申请退货");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check);
            helper.setText(R.id.tv_order_other, "确认退款");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("6")) {
            // Codes "6" and "8" share the grey background, the grey text and the same delete-order
            // label.
            helper.setText(R.id.tv_order_state, "取消");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_bg_grey);
            helper.setText(R.id.tv_order_other, "删除订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_595959));
        } else if (item.co_order_status.equals("7")) {
            // Code "7" repeats the button of code "5": the same confirm-refund label and red
            // style, with a different status label.
            helper.setText(R.id.tv_order_state, "退货中");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check);
            helper.setText(R.id.tv_order_other, "确认退款");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("8")) {
            helper.setText(R.id.tv_order_state, "退货完成");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true);
            helper.setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_bg_grey);
            helper.setText(R.id.tv_order_other, "删除订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_595959));
        } else {
            helper.setText(R.id.tv_order_state, "");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, false);
        }


        // Only the first product picture is shown; an empty list loads no url, so the placeholder is shown.
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_pic), item.getPicUrl().isEmpty() ? null : item.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
        // Both prices go through WithdrawTag.amountConversion after String.valueOf. The count line
        // embeds co_number, so 3 gives "共计3件商品  应付款". The order time loses its last two
        // characters, so a 10-character value shows its first 8.
        helper.setText(R.id.tv_goods_title, item.cg_title)
                .setText(R.id.tv_goods_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.cg_price)))
                .setText(R.id.tv_goods_count, "共计" + item.co_number + "件商品" + "  应付款")
                .setText(R.id.tv_sum_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.co_price)))
                .setText(R.id.tv_order, item.co_create_time.substring(0, item.co_create_time.length() - 2));
        // tv_order_cancel is registered even though every status branch hides it.
        helper.addOnClickListener(R.id.tv_contact_sell).addOnClickListener(R.id.tv_order_cancel).addOnClickListener(R.id.tv_order_other);
    }
}
