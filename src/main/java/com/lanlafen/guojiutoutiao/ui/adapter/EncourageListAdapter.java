/*
 * Binds each invited friend to a row showing the avatar and the name returned by
 * StringUtils.setPhoneData.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.util.List;

public class EncourageListAdapter extends BaseQuickAdapter<FriendsBean.invItemBean,BaseViewHolder> {
    public EncourageListAdapter(int layoutResId, List<FriendsBean.invItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsBean.invItemBean item) {
        ImageView iv_header = helper.getView(R.id.iv_header);
        // Appends a query suffix asking for a 140 by 140 image, and passes tupian_pengyou as both
        // ILoader.Options arguments.
        ILFactory.getLoader().loadNet(iv_header,item.getCcr_avatar()+"?imageView2/1/w/140/h/140", new ILoader.Options(R.mipmap.tupian_pengyou, R.mipmap.tupian_pengyou));
        helper.setText(R.id.tv_name_friend, StringUtils.setPhoneData(item.getCcr_name()));
    }
}
