/*
 * Binds one row of purchased orders: the seller's avatar and name, a status label, and up to two
 * action buttons chosen from co_order_status, then the first goods picture, title, prices, item
 * count and creation time. Status codes are compared as strings, and an unknown code clears the
 * label and hides both buttons. The adapter keeps no state of its own; taps on the three buttons
 * go to the child-click listener.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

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

/**
 * 购买的订单
 */

public class BuyGJOrderAdapter extends BaseQuickAdapter<GoodsOrderItem, BaseViewHolder> {

    public BuyGJOrderAdapter(int layoutResId, List<GoodsOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderItem item) {

        // The same emptypicture resource fills both image slots of ILoader.Options, so a missing
        // or failing avatar URL shows that image.
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_avacter), item.getSellAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // The seller name goes through StringUtils.setPhoneData before display; the contact label
        // is the same for every status.
        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.getSellerName())).setText(R.id.tv_contact_sell, "联系卖家");
        //1：待付款，2：待发货，3：待收货，4：已完成  5：申请退货6：取消  7：退货中8：退货完成
        if (item.co_order_status.equals("1")) {
            // Unpaid: both buttons show, cancel on a grey background and a red pay button.
            helper.setText(R.id.tv_order_state, "待付款");
            helper.setGone(R.id.tv_order_cancel, true).setBackgroundRes(R.id.tv_order_cancel, R.mipmap.gj_item_bg_grey).setText(R.id.tv_order_cancel, "取消订单");
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check).setText(R.id.tv_order_other, "支付");
            // tv_order_cancel's text colour is never set, while tv_order_other's colour is set in
            // every branch that shows it, so no colour carries over from a previous item.
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));

        } else if (item.co_order_status.equals("2")) {
            // Only the refund button remains; setGone with false hides the cancel button.
            helper.setText(R.id.tv_order_state, "待发货");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check).setText(R.id.tv_order_other, "申请退款");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("3")) {
            helper.setText(R.id.tv_order_state, "待收货");
            // While the order awaits receipt, the cancel slot becomes a confirm-receipt button on
            // the check background, next to a refund button.
            helper.setGone(R.id.tv_order_cancel, true).setBackgroundRes(R.id.tv_order_cancel, R.mipmap.gj_item_check).setText(R.id.tv_order_cancel, "确认收货");
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check).setText(R.id.tv_order_other, "申请退款");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("4")) {
            // Finished orders offer only deletion, with grey text on a grey background.
            helper.setText(R.id.tv_order_state, "已完成");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_bg_grey).setText(R.id.tv_order_other, "删除订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_595959));
        } else if (item.co_order_status.equals("5")) {
            // A return request shows a single red confirm-refund action.
            helper.setText(R.id.tv_order_state, "申请退货");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_check).setText(R.id.tv_order_other, "确认退款");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_F7423E));
        } else if (item.co_order_status.equals("6")) {
            // Cancelled orders use the same grey delete-only layout as finished ones.
            helper.setText(R.id.tv_order_state, "取消");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_bg_grey).setText(R.id.tv_order_other, "删除订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_595959));
        } else if (item.co_order_status.equals("7")) {
            // During a return, neither button is shown.
            helper.setText(R.id.tv_order_state, "退货中");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, false);
        } else if (item.co_order_status.equals("8")) {
            // A completed return also offers only the grey delete button.
            helper.setText(R.id.tv_order_state, "退货完成");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, true).setBackgroundRes(R.id.tv_order_other, R.mipmap.gj_item_bg_grey).setText(R.id.tv_order_other, "删除订单");
            helper.setTextColor(R.id.tv_order_other, mContext.getResources().getColor(R.color.color_595959));
        } else {
            // Any other code blanks the status and hides both buttons, so a recycled row shows
            // nothing stale.
            helper.setText(R.id.tv_order_state, "");
            helper.setGone(R.id.tv_order_cancel, false);
            helper.setGone(R.id.tv_order_other, false);
        }
        // Only the first picture is shown. An empty list loads no url, so the placeholder is shown,
        // like CommendGJShopAdapter, which checks the size first.
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_pic), item.getPicUrl().isEmpty() ? null : item.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
        // Both prices are turned to strings with String.valueOf, passed through
        // WithdrawTag.amountConversion and prefixed with ¥. The creation time drops its last two
        // characters, so co_create_time must hold at least two.
        helper.setText(R.id.tv_goods_title, item.cg_title)
                .setText(R.id.tv_goods_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.cg_price)))
                .setText(R.id.tv_goods_count, "共计" + item.co_number + "件商品  应付款")
                .setText(R.id.tv_sum_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.co_price)))
                .setText(R.id.tv_order, item.co_create_time.substring(0, item.co_create_time.length() - 2));
        // Registering these ids sends taps on the three buttons to the adapter's item-child-click
        // listener, which tells them apart by view id and position.
        helper.addOnClickListener(R.id.tv_contact_sell)
                .addOnClickListener(R.id.tv_order_cancel)
                .addOnClickListener(R.id.tv_order_other);
    }

}
