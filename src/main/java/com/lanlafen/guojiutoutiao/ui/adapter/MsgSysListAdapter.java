/*
 * Binds system message rows with the push title, content and time; a tap on ll_hidden goes to the
 * adapter's child-click listener.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.UserPushListBean;

import java.util.List;

/**
 * @================
 * @系统消息列表适配器
 * @================
 */

public class MsgSysListAdapter extends BaseQuickAdapter<UserPushListBean.UserPushCItem, BaseViewHolder> {
    public MsgSysListAdapter(int layoutResId, List<UserPushListBean.UserPushCItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPushListBean.UserPushCItem item) {
        helper.setText(R.id.tv_title, item.push_title);
        helper.setText(R.id.tv_content, item.push_content);
        helper.setText(R.id.tv_time, item.getPushTime());
        // The tap is registered on every bind, so each row's ll_hidden reports to the same
        // child-click listener with its own position.
        helper.addOnClickListener(R.id.ll_hidden);
    }

}
