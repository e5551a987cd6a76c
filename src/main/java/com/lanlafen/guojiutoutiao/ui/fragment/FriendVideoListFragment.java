/*
 * Shows one user's videos in a two-column grid with pull-to-refresh and paged load-more, and
 * leaves data loading and list contents to FriendVideoListPresent. initData reads the user id from
 * the arguments and hands it to the presenter. It then wires the views to the adapter the
 * presenter owns and starts the first load. The presenter can stop the spinner through dropDown
 * and toggle the empty-state image through shwNoDataBg. Event-bus messages with tags 9, 10 and 3
 * are passed on to the presenter so items already on screen can be updated in place.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.FriendVideoListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

public class FriendVideoListFragment extends XLazyFragment<FriendVideoListPresent>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView video_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;

    private HomeVideoAdapter videoAdapter;

    private static final int videoSpanCount = 2;

    /**
     * Arguments travel in a Bundle so they survive the framework recreating the fragment. initData
     * reads them back under the same "type" and "user_id" keys.
     */
    public static FriendVideoListFragment newInstance(String type, String user_id) {
        FriendVideoListFragment friendVideoListFragment = new FriendVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("user_id", user_id);
        friendVideoListFragment.setArguments(bundle);
        return friendVideoListFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getArguments().getString("type");
        String user_id = getArguments().getString("user_id");
        // The presenter must have the user id before getVideoList is called at the end of this
        // method.
        getP().setUserId(user_id);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        // The presenter owns the adapter, so the fragment and presenter share one instance and any
        // list change the presenter makes shows up here.
        this.videoAdapter = getP().getHomeVideoAdapter();
        // Puts a 2 dp gap between cells, converted to pixels for the screen density. It uses the
        // same span count as the layout manager so both agree on two columns.
        video_recyclerview.addItemDecoration(new GridItemDecoration(videoSpanCount, ScreenUtils.dip2px(getActivity(), 2)));
        video_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), videoSpanCount));
        video_recyclerview.setAdapter(videoAdapter);
        // Registering with the RecyclerView lets the adapter notice when the end of the list
        // scrolls into view and call onLoadMoreRequested.
        videoAdapter.setOnLoadMoreListener(this, video_recyclerview);

        // true asks for the first page, the same flag onRefresh passes; onLoadMoreRequested passes
        // false for the next page.
        getP().getVideoList(true);

        setEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_video_list;
    }

    @Override
    public FriendVideoListPresent newP() {
        return new FriendVideoListPresent();
    }

    @Override
    public void onRefresh() {

        // Hides the empty-state image while reloading so it doesn't sit over the list if new data
        // arrives.
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }

        // Reloads only while the spinner is showing, that is, when the user pulled to refresh.
        if (swipe_refresh.isRefreshing()) {
            getP().getVideoList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the following page (false) only while the adapter reports that it is in its
        // loading state.
        if (videoAdapter.isLoading()) {
            getP().getVideoList(false);
        }
    }

    /**
     * Stops the spinner if one is showing and otherwise does nothing, so it can be called after
     * any load.
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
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
        // The subscription is keyed on this fragment. Tag 9 sends mesg and mesg1 to
        // refreshComment, tag 10 sends mesg, mesg1 and mesg2 to refreshLike, and tag 3 sends mesg
        // and mesg1 to refreshAttention; any other tag is ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                if (eventMessage.getTag() == 9) {
                    getP().refreshComment(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 10) {
                    getP().refreshLike(eventMessage.getMesg(), eventMessage.getMesg1(), eventMessage.getMesg2());
                } else if (eventMessage.getTag() == 3) {
                    getP().refreshAttention(eventMessage.getMesg(), eventMessage.getMesg1());
                }
            }
        });
    }
}
