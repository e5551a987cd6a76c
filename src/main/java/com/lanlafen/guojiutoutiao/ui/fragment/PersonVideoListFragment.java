/*
 * Shows one person's videos in a two-column grid with pull-to-refresh and paging, while
 * PersonVideoListPresent owns the adapter and loading. newInstance stores a type and an id.
 * initData passes them to the presenter, builds the grid, connects refresh and load-more to
 * getVideoList (true reloads, false fetches the next page), and subscribes to the shared bus. Bus
 * events update single items through the presenter.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.PersonVideoListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

/**
 * 个人主页 视频列表
 */

public class PersonVideoListFragment extends XLazyFragment<PersonVideoListPresent>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.infor_recyclerview)
    RecyclerView video_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView iv_nodata_bg;

    /**
     * Taken from the presenter in initData and null before that, so onLoadMoreRequested relies on
     * initData having run.
     */
    private HomeVideoAdapter videoAdapter;
    /**
     * Shared by the grid layout manager and the item decoration so the spacing matches the column
     * count.
     */
    private static final int videoSpanCount = 2;


    public static PersonVideoListFragment newInstance(String type, String id) {
        PersonVideoListFragment fragment = new PersonVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // The id is stored under the key "name", and initData reads it back under that same key.
        bundle.putString("name", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, and then these
        // reads throw.
        String type = getArguments().getString("type");
        String id = getArguments().getString("name");
        // Type and id reach the presenter before the first getVideoList call, so the first request
        // already carries them.
        getP().setType(type,id);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        videoAdapter = getP().getHomeVideoAdapter();

        // ScreenUtils.dip2px turns the 2 dp gap into pixels. For example, at a density of 3 it
        // gives 2*3+0.5, which truncates to 6 px.
        video_recyclerview.addItemDecoration(new GridItemDecoration(videoSpanCount,
                ScreenUtils.dip2px(getActivity(), 2)));
        video_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), videoSpanCount));
        video_recyclerview.setAdapter(videoAdapter);

        videoAdapter.setOnLoadMoreListener(this, video_recyclerview);

        getP().getVideoList(true);
        // The bus subscription starts after the first load is requested, so earlier events are not
        // received.
        setEvent();
    }

    @Override
    public PersonVideoListPresent newP() {
        return new PersonVideoListPresent();
    }


    @Override
    public void onRefresh() {
        // Hides the empty-data image before reloading; shwNoDataBg can show it again.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads from the first page only while the layout reports a refresh in progress.
        if (swipe_refresh.isRefreshing()) {
            getP().getVideoList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter is in its loading state.
        if (videoAdapter.isLoading()) {
            getP().getVideoList(false);
        }
    }

    /**
     * 结束下拉刷新
     */
    public void dropDown() {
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
    public int getLayoutId() {
        return R.layout.fragment_person_video_list;
    }

    private void setEvent() {
        // Subscribes with this fragment as the subscriber. Only tags 9, 10 and 11 trigger work,
        // and each passes a different number of message fields.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage event) {
                if (event.getTag() == 9) {//更新评论
                    getP().refreshComment(event.getMesg(),event.getMesg1());
                } else if (event.getTag() == 10) {//更新点赞
                    getP().refreshLike(event.getMesg(),event.getMesg1(),event.getMesg2());
                } else if (event.getTag() == 11) {
                    // Tag 11 passes only mesg, to refreshVideo; any other tag is ignored.
                    getP().refreshVideo(event.getMesg());
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
