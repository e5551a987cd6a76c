/*
 * Binds the same avatar, name, introduction and badge as the attention list, plus a follow button
 * whose text, background and color show whether the account is followed. Taps on the follow button
 * and the avatar go to the adapter's item-child-click listener. The follow state is only read
 * here, so the button changes only when the item's followed field changes and the row is bound
 * again.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.FollowItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.util.List;

public class ShopFollowAdapter extends BaseQuickAdapter<FollowItem, BaseViewHolder> {


    public ShopFollowAdapter(int layoutResId, @Nullable List<FollowItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowItem item) {
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_avacter), item.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.ccr_name));
        if (TextUtils.isEmpty(item.ccr_introduce)) {
            helper.setText(R.id.tv_user_introduce, "这个家伙好懒，什么话也没说");
        } else {
            helper.setText(R.id.tv_user_introduce, item.ccr_introduce);
        }
        if (item.ca_author_type != null && item.ca_author_type.equals("1")) {
            helper.setImageResource(R.id.img_auth, R.mipmap.gj_auth_blue);
        } else {
            helper.setImageResource(R.id.img_auth, R.mipmap.gj_auth_yellow);
        }
        // followed equal to "1" shows the grey followed style; null or any other value shows the
        // red follow style. Each branch sets text, background and color together, so a recycled
        // row switches cleanly.
        if (item.followed != null && item.followed.equals("1")) {
            helper.setText(R.id.tv_cancel_atten, "已关注");
            helper.setBackgroundRes(R.id.tv_cancel_atten, R.mipmap.gj_item_bg_grey);
            helper.setTextColor(R.id.tv_cancel_atten, mContext.getResources().getColor(R.color.status_bar_color));
        } else {
            helper.setText(R.id.tv_cancel_atten, "+关注");
            helper.setBackgroundRes(R.id.tv_cancel_atten, R.mipmap.gj_item_check);
            helper.setTextColor(R.id.tv_cancel_atten, mContext.getResources().getColor(R.color.color_F7423E));
        }
        helper.addOnClickListener(R.id.tv_cancel_atten);
        helper.addOnClickListener(R.id.img_avacter);
    }
}
