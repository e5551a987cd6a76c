/*
 * Binds invite records: each row shows the friend's avatar, the name passed through
 * StringUtils.setPhoneData, and the creation time with its last two characters removed. A missing
 * avatar falls back to the friend placeholder image, and an empty or too-short time shows as empty
 * text.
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
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.util.List;

public class RecordsInviteFriendsAdapter extends BaseQuickAdapter<FriendsBean.invItemBean, BaseViewHolder> {
    public RecordsInviteFriendsAdapter(int layoutResId, @Nullable List<FriendsBean.invItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsBean.invItemBean item) {
        String ccr_avatar = item.getCcr_avatar();
        // Null or empty avatars show the placeholder. The URL gets a 140 by 140 sizing suffix.
        ImageView iv_tu = helper.getView(R.id.iv_tu);
        if (ccr_avatar != null && !ccr_avatar.equals("")) {
            ILFactory.getLoader().loadNet(iv_tu, ccr_avatar + "?imageView2/1/w/140/h/140", new ILoader.Options(R.mipmap.tupian_pengyou, R.mipmap.tupian_pengyou));
        } else {
            ILFactory.getLoader().loadResource(iv_tu, R.mipmap.tupian_pengyou, new ILoader.Options(R.mipmap.tupian_pengyou, R.mipmap.tupian_pengyou));
        }
        helper.setText(R.id.tv_name_friend, StringUtils.setPhoneData(item.getCcr_name()));
        String ccr_create_time = item.getCcr_create_time();
        // The length check guards the trim, because a value of two characters or fewer would give
        // an end index of zero or less. A 10-character value shows its first 8.
        if (!TextUtils.isEmpty(ccr_create_time) && ccr_create_time.length() > 2) {
            ccr_create_time = ccr_create_time.substring(0, ccr_create_time.length() - 2);
            helper.setText(R.id.tv_juan, ccr_create_time);
        } else {
            // Clearing the text explicitly keeps a recycled row from showing the previous friend's
            // time.
            helper.setText(R.id.tv_juan, "");
        }

    }
}
