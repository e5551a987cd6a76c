/*
 * Binds each published listing into a recycled row: its first picture, the creation time with its
 * last two characters removed, the title, and a price or price range chosen by the publish type
 * given at construction. A status label and action buttons are then picked by the listing's status
 * code. The three action views are registered as child click targets, so taps reach the owning
 * screen through the adapter's item-child-click listener and are not handled here.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrderItem;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class PublishGJOrderAdapter extends BaseQuickAdapter<PublishOrderItem, BaseViewHolder> {

    /**
     * Fixed at construction and compared with equals, so it must be non-null; "2" switches the row
     * to a min-max price range and lets listed items show the add-number button.
     */
    private String pub_type;

    public PublishGJOrderAdapter(int layoutResId, @Nullable List<PublishOrderItem> data, String pub_type) {
        super(layoutResId, data);
        this.pub_type = pub_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishOrderItem item) {
        ImageView img = helper.getView(R.id.img_pic);
        // Only the first entry of the picture list is shown, with the same placeholder for loading
        // and error; an empty list loads no url, so the placeholder is shown.
        ILFactory.getLoader().loadNet(img, item.getPicUrl().isEmpty() ? null : item.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
        // Drops the last two characters of the creation time after the fixed label, so a
        // 10-character value shows its first 8.
        helper.setText(R.id.tv_time, "发布时间：" + item.cg_create_time.substring(0, item.cg_create_time.length() - 2));

        helper.setText(R.id.tv_title, item.cg_title);
        if (pub_type.equals("2")) {
            helper.setText(R.id.tv_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.cg_min_price)) + "-" + WithdrawTag.amountConversion(String.valueOf(item.cg_max_price)));
        } else {
            helper.setText(R.id.tv_price, "¥" + WithdrawTag.amountConversion(String.valueOf(item.cg_price)));
        }
        // Each branch sets the visibility of both tv_repub and tv_add_cg_num because rows are
        // recycled, and a branch that skipped one would keep the previous item's state. Status "1"
        // shows tv_repub, and shows tv_add_cg_num only for publish type "2". Status "2" shows
        // tv_repub with the relist label. Any other code is labelled as under review, with
        // tv_repub hidden and its text cleared.
        if (item.cg_stt.equals("1")) {
            helper.setGone(R.id.tv_repub, true);
            helper.setText(R.id.tv_state, "已发布").setText(R.id.tv_repub, "下架").setText(R.id.tv_edit_info, "编辑信息");
            if (pub_type.equals("2")) {
                helper.setGone(R.id.tv_add_cg_num, false);
            } else {
                helper.setGone(R.id.tv_add_cg_num, true);
            }
        } else if (item.cg_stt.equals("2")) {
            helper.setGone(R.id.tv_repub, true);
            helper.setText(R.id.tv_state, "已下架").setText(R.id.tv_repub, "重新发布").setText(R.id.tv_edit_info, "删除");
            helper.setGone(R.id.tv_add_cg_num, false);
        } else {
            helper.setGone(R.id.tv_repub, false);
            helper.setText(R.id.tv_state, "审核中").setText(R.id.tv_repub, "").setText(R.id.tv_edit_info, "删除");
            helper.setGone(R.id.tv_add_cg_num, false);
        }
        // Registered on every bind, so taps on these views reach the item-child-click listener
        // with the row position; tv_repub is registered even when it is hidden.
        helper.addOnClickListener(R.id.tv_repub).addOnClickListener(R.id.tv_add_cg_num).addOnClickListener(R.id.tv_edit_info);
    }
}
