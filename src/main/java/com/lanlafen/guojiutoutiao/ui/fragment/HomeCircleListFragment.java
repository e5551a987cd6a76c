/*
 * One tab of the circle feed: a vertical list of posts with pull-to-refresh and paged load-more,
 * all loaded through HomeCircleListPresent. The type argument ("new" or "atten") goes to the
 * presenter and also changes behaviour here. The "atten" tab loads when it becomes visible while
 * empty, and it does not jump to the top when a post is published. A second, horizontal list uses
 * the presenter's getCommendFriendAdapter and sits in the login area, which showLoginView swaps
 * with the feed. Bus messages about login, item changes and new posts are passed on to the
 * presenter.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.CirclePubMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.HomeCircleListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeCircleAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class HomeCircleListFragment extends XFragment<HomeCircleListPresent> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView circle_recyclerview;
    RecyclerView atten_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    View lin_login;
    ImageView iv_nodata_bg;

    private HomeCircleAdapter circleAdapter;
    /**
     * Starts as "" rather than null because setUserVisibleHint calls type.equals and can run
     * before initData has read the argument.
     */
    private String type = "";

    public static HomeCircleListFragment newInstance(String type, String name) {
        HomeCircleListFragment fragment = new HomeCircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        String name = getArguments().getString("name");
        // Type and name reach the presenter before the first getCircleList call below.
        getP().setType(type, name);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        this.circleAdapter = getP().getCircleAdapter();
        circle_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        circle_recyclerview.setAdapter(circleAdapter);
        circleAdapter.setOnLoadMoreListener(this, circle_recyclerview);

        LinearLayoutManager liner = new LinearLayoutManager(getActivity());
        liner.setOrientation(LinearLayoutManager.HORIZONTAL);
        atten_recyclerview.setLayoutManager(liner);
        // Dividers of size 16 in the app background colour separate the horizontal items.
        atten_recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                16, getResources().getColor(R.color.app_bg)));
        atten_recyclerview.setAdapter(getP().getCommendFriendAdapter());

        // Both flags are true here. Load-more passes (false, true) and bus tag 12 passes (true,
        // false), so the first flag picks first page or next page, and the presenter decides what
        // the second flag means.
        getP().getCircleList(true, true);

        setEvent();
    }

    @Override
    public HomeCircleListPresent newP() {
        return new HomeCircleListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_circle_list;
    }

    @Override
    public void onRefresh() {

        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }

        // Reloads only while the spinner is showing, that is, when the user pulled.
        if (swipe_refresh.isRefreshing()) {
            getP().getCircleList(true, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter reports that it is loading.
        if (circleAdapter.isLoading()) {
            getP().getCircleList(false, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The order of the checks matters. type is tested first, so before initData runs (type
        // still "") circleAdapter, which is still null then, is never touched. The "atten" tab
        // loads lazily the first time it is shown with an empty list.
        if (type.equals("atten") && circleAdapter.getData().size() == 0) {
            getP().getCircleList(true, true);
        }
    }

    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * Shows either the feed or the login area with its horizontal list, never both. Showing the
     * login area also fetches that list's content through getCommendUserList.
     */
    public void showLoginView(boolean show) {
        if (show) {
            swipe_refresh.setVisibility(View.GONE);
            lin_login.setVisibility(View.VISIBLE);
            getP().getCommendUserList();
        } else {
            swipe_refresh.setVisibility(View.VISIBLE);
            lin_login.setVisibility(View.GONE);
        }
    }

    /**
     * 展示无数据页面
     */
    public void shwNoDataBg(boolean isShow) {
        iv_nodata_bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否使用事件总线
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    private void setEvent() {
        // After login the feed reloads from the first page.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage logInMessage) {
                getP().getCircleList(true, true);
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                // Tag 3 goes to refreshAttention(mesg, mesg1), 4 to refreshLike(mesg, mesg1), 2 to
                // refreshPost(mesg), 12 to a first-page reload with the second flag false, and 13
                // to refreshComment(mesg); any other tag is ignored.
                if (eventMessage.getTag() == 3) {
                    getP().refreshAttention(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 4) {
                    getP().refreshLike(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 2) {
                    getP().refreshPost(eventMessage.getMesg());
                } else if (eventMessage.getTag() == 12) {
                    getP().getCircleList(true, false);
                }else if (eventMessage.getTag() == 13) {
                    getP().refreshComment(eventMessage.getMesg());
                }
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<CirclePubMessage>() {
            @Override
            public void onEvent(CirclePubMessage eventMessage) {
                // Both tabs insert the published post through the presenter, but only tabs other
                // than "atten" scroll to the top to show it.
                getP().addPost(eventMessage.getCircleItem());
                if (!type.equals("atten")) {
                    circle_recyclerview.scrollToPosition(0);
                }
            }
        });

    }


}
