/*
 * Shows a pull-to-refresh, paged list of shop messages in a recycler whose items have slide-out
 * menus. Loading is handed to ShopPushMsgPresent, which supplies the adapter and fetches pages
 * through getMsgList: true asks for the first page, false for the next. dropDown, shwNoDataBg and
 * closeMenu are not called within this class. They stay public so outside callers can end the
 * refresh spinner, show or hide the empty-state view, and close an open item menu.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.ShopPushMsgPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopMsgListAdapter;
import com.lanlafen.guojiutoutiao.widget.SlideRecyclerView;

public class ShopPushMsgActivity extends XActivity<ShopPushMsgPresent> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.msg_recyclerview)
    SlideRecyclerView msg_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private ShopMsgListAdapter listAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        // The adapter is taken from the presenter instead of being created here, so the rows shown
        // are whatever that adapter holds.
        listAdapter = getP().getShopMsgListAdapter();
        msg_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        msg_recyclerview.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this, msg_recyclerview);
        // The first load passes true to request the first page.
        getP().getMsgList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_msg_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public ShopPushMsgPresent newP() {
        return new ShopPushMsgPresent();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    public void shwNoDataBg(boolean visible) {
        view_no_data.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh hides the empty-state view first, then reloads page one only while the spinner
        // is actually showing.
        if (view_no_data.getVisibility() == View.VISIBLE) {
            view_no_data.setVisibility(View.GONE);
        }
        if (swipe_refresh.isRefreshing()) {
            getP().getMsgList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A next page is requested only while the adapter reports that it is in the loading state.
        if (listAdapter.isLoading()) {
            getP().getMsgList(false);
        }
    }


    public void closeMenu() {
        msg_recyclerview.closeMenu();
    }
}
