/*
 * Shows a paged message list in a SlideRecyclerView with pull-to-refresh and load-more, fed by the
 * presenter that owns the adapter. initData wires the list and loads the first page. Refresh posts
 * an EventMessage with tag 6 on the bus, then reloads that page. Load-more asks for the next page
 * while the adapter is loading. dropDown, shwNoDataBg and closeMenu are public hooks for stopping
 * the spinner, toggling the empty-state image and closing the list's open slide menu.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.MsgDynamicPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MsgDynListAdapter;
import com.lanlafen.guojiutoutiao.widget.SlideRecyclerView;

public class MsgDynamicFragment extends XFragment<MsgDynamicPresent> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    SlideRecyclerView msg_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;
    private MsgDynListAdapter dynListAdapter;

    public static MsgDynamicFragment newInstance() {
        return new MsgDynamicFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        // The adapter comes from the presenter, which keeps hold of it. This fragment only
        // attaches it and registers load-more.
        dynListAdapter = getP().getMsgDynListAdapter();
        msg_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        msg_recyclerview.setAdapter(dynListAdapter);
        dynListAdapter.setOnLoadMoreListener(this, msg_recyclerview);
        // true asks for the first page, the same argument onRefresh uses. Load-more passes false.
        getP().getMsgList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    public MsgDynamicPresent newP() {
        return new MsgDynamicPresent();
    }

    @Override
    public void onRefresh() {
        // The empty-state image is hidden first so it does not cover the list while it reloads.
        if(iv_nodata_bg.getVisibility()== View.VISIBLE)
            iv_nodata_bg.setVisibility(View.GONE);
        if (swipe_refresh.isRefreshing()) {
            // The tag-6 message goes out before the reload starts, so every EventMessage
            // subscriber receives it on each refresh.
            BusProvider.getBus().post(new EventMessage(6));
            getP().getMsgList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested only while the adapter is in its loading state.
        if (dynListAdapter.isLoading())
            getP().getMsgList(false);
    }

    /**
     * Does nothing when no refresh is running, so callers need not check first.
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
    }
    public void shwNoDataBg(boolean show){
        if(show)
            iv_nodata_bg.setVisibility(View.VISIBLE);
        else
            iv_nodata_bg.setVisibility(View.GONE);
    }
    /**
     * Delegates to SlideRecyclerView.closeMenu on the bound list, so it must be called while the
     * views are bound.
     */
    public void closeMenu() {
        msg_recyclerview.closeMenu();
    }
}
