/*
 * Lazily loaded, paged list of posts for one user id taken from the arguments, with
 * pull-to-refresh. The presenter owns the adapter and data, and the fragment wires the
 * RecyclerView, refresh and load-more callbacks to it. dropDown and shwNoDataBg stop the spinner
 * and toggle the empty-state image. RxBus messages reload the list after login and patch like,
 * follow and comment state.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.FriendPostListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.FriendDetialAdapter;

public class FriendPostListFragment extends XLazyFragment<FriendPostListPresent> implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView circle_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;
    private FriendDetialAdapter circleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_post_list;
    }

    /**
     * Both values are stored in the arguments Bundle so they survive fragment recreation.
     */
    public static FriendPostListFragment newInstance(String type, String user_id) {
        FriendPostListFragment myFragment = new FriendPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("user_id", user_id);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getArguments().getString("type");
        String userid = getArguments().getString("user_id");
        // The user id must reach the presenter before the first getCircleList call below.
        getP().setUserId(userid);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        circleAdapter = getP().getCircleAdapter();
        circle_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        circle_recyclerview.setAdapter(circleAdapter);
        circleAdapter.setOnLoadMoreListener(this, circle_recyclerview);
        // true loads from the first page, as the refresh and login paths do; load-more passes
        // false.
        getP().getCircleList(true);
        setEvent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public FriendPostListPresent newP() {
        return new FriendPostListPresent();
    }

    @Override
    public void onRefresh() {
        // Clears the empty-state image before a reload so stale "no data" is not shown over new
        // results.
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads only while the layout is in its refreshing state.
        if (swipe_refresh.isRefreshing()) {
            getP().getCircleList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter reports a load in progress.
        if (circleAdapter.isLoading()) {
            getP().getCircleList(false);
        }
    }


    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    public void shwNoDataBg(boolean isShow) {
        iv_nodata_bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage eventMessage) {
                // Every login message reloads from the first page, whatever its contents.
                getP().getCircleList(true);
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                // Tags 4, 3 and 13 patch like, follow and comment state in place; any other tag is
                // ignored.
                if (eventMessage.getTag() == 4) {//点赞、回复、取消点赞
                    getP().refreshLike(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 3) {//关注
                    getP().refreshAttention(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 13) {//评论
                    // The comment refresh uses only the first message value.
                    getP().refreshComment(eventMessage.getMesg());
                }
            }
        });
    }
}
