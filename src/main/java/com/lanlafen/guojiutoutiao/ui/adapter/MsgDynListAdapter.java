/*
 * Binds each push message row: the title from StringUtils.setPhoneData applied to ccr_name, the
 * content, the time and the sender's avatar. A tap on the ll_hidden area goes to the adapter's
 * child-click listener.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.UserPushListBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.util.List;

public class MsgDynListAdapter extends BaseQuickAdapter<UserPushListBean.UserPushCItem, BaseViewHolder> {

    public MsgDynListAdapter(int layoutResId, List<UserPushListBean.UserPushCItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPushListBean.UserPushCItem item) {
        helper.setText(R.id.tv_title, StringUtils.setPhoneData(item.getCcr_name()));
        helper.setText(R.id.tv_content, item.push_content);
        helper.setText(R.id.tv_time, item.getPushTime());
        ImageView iv_acavter = helper.getView(R.id.iv_acavter);
        // A fixed query suffix is added to the avatar url as given, and tupian_pengyou shows while
        // loading or on failure.
        ILFactory.getLoader().loadNet(iv_acavter, item.getCcr_avatar() + "?imageView2/1/w/140/h/140",
                new ILoader.Options(R.mipmap.tupian_pengyou, R.mipmap.tupian_pengyou));
        helper.addOnClickListener(R.id.ll_hidden);
    }
}
