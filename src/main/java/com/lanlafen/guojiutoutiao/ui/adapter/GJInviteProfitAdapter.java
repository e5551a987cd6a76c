/*
 * Adapter for a list of InviteProfitItem entries. The constructor passes the caller's row layout
 * id and data list straight to BaseQuickAdapter.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.InviteProfitItem;

import java.util.List;

public class GJInviteProfitAdapter extends BaseQuickAdapter<InviteProfitItem,BaseViewHolder> {
    public GJInviteProfitAdapter(int layoutResId, List<InviteProfitItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteProfitItem item) {

    }
}
