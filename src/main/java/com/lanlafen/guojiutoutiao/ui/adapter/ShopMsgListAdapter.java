/*
 * Binds pushed shop messages into rows of title, content and the time from getPushTime, and
 * registers ll_hidden as the only child click target, so the screen handles taps on that view.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PushMsgItem;

import java.util.List;

public class ShopMsgListAdapter extends BaseQuickAdapter<PushMsgItem, BaseViewHolder> {
    public ShopMsgListAdapter(int layoutResId, @Nullable List<PushMsgItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMsgItem item) {
        helper.setText(R.id.tv_title, item.push_title);
        helper.setText(R.id.tv_content, item.push_content);
        helper.setText(R.id.tv_time, item.getPushTime());
        helper.addOnClickListener(R.id.ll_hidden);
    }
}
