/*
 * Shows a paged list of system messages with pull-to-refresh, while MsgSystemPresent owns the
 * adapter and the loading. initData connects the swipe layout and the adapter's load-more
 * callback, then asks for the first page. Refresh and load-more both call getMsgList: true reloads
 * from the start and false fetches the next page. dropDown and shwNoDataBg are public hooks that
 * stop the spinner and switch the empty-list image.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.MsgSystemPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MsgSysListAdapter;
import com.lanlafen.guojiutoutiao.widget.SlideRecyclerView;

/**
 * 系统消息fragment
 */
public class MsgSystemFragment extends XFragment<MsgSystemPresent>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.msg_recyclerview)
    SlideRecyclerView msg_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView iv_nodata_bg;


    /**
     * Taken from the presenter in initData and null before that, so onLoadMoreRequested works only
     * after initData has run.
     */
    private MsgSysListAdapter sysListAdapter;


    public static MsgSystemFragment newInstance() {
        return new MsgSystemFragment();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        sysListAdapter =getP().getMsgSysListAdapter();
        msg_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        msg_recyclerview.setAdapter(sysListAdapter);
        sysListAdapter.setOnLoadMoreListener(this, msg_recyclerview);

        // The first page is requested last, once the layout manager, adapter and both listeners
        // are in place.
        getP().getMsgList(true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    public MsgSystemPresent newP() {
        return new MsgSystemPresent();
    }

    /**
     * 结束下拉刷新
     */
    public void dropDown(){
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * 显示或隐藏空背景
     */
    public void shwNoDataBg(boolean isShow){
        iv_nodata_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
    }




    @Override
    public void onRefresh() {
        // Hides the empty-data image before reloading so it does not sit behind the new rows;
        // shwNoDataBg can show it again.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Acts only while the layout reports a refresh in progress. It posts an EventMessage
        // tagged 6 on the shared bus for other subscribers, then reloads from the first page.
        if (swipe_refresh.isRefreshing()) {
            BusProvider.getBus().post(new EventMessage(6));
            getP().getMsgList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter is in its loading state. The false
        // argument tells getMsgList to continue rather than restart.
        if (sysListAdapter.isLoading()) {
            getP().getMsgList(false);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // msg_recyclerview is null before binding and after unbind, so this may be called only
        // while the views are bound.
        msg_recyclerview.closeMenu();
    }
}
