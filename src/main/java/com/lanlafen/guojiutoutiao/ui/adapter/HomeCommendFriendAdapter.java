/*
 * Binds recommended users with name, avatar and a follow button whose label depends on
 * attention_atate. Taps on that button are registered as child clicks for the host.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleCommendUserBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.util.List;

public class HomeCommendFriendAdapter extends BaseQuickAdapter<CircleCommendUserBean.CommendUser, BaseViewHolder> {
    public HomeCommendFriendAdapter(int layoutResId, List<CircleCommendUserBean.CommendUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommendUserBean.CommendUser item) {
        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.ccr_username));
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_acavter),item.getCcr_avatar(),new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));


        // Only the exact string "0" shows the follow label; any other value shows
        // already-followed. A null value throws here.
        if (item.attention_atate.equals("0")){
            helper.setText(R.id.tv_attention,"关注");
        }else {
            helper.setText(R.id.tv_attention,"已关注");
        }

        // The host receives this tap through the adapter's item-child click listener and must
        // change attention_atate and rebind to update the label.
        helper.addOnClickListener(R.id.tv_attention);

    }
}
