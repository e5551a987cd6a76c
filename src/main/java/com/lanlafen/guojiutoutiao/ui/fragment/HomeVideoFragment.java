/*
 * Shows a two-column grid of videos with pull-to-refresh and load-more, and lets a logged-in user
 * publish a video by recording or by picking a file. initData wires the views and the
 * presenter-owned adapter, then asks for the first page and subscribes to bus messages. Those
 * subscriptions forward login, item-update and publish messages to the presenter, so the grid
 * stays in step with other screens. dropDown and shwNoDataBg are public hooks for stopping the
 * refresh spinner and toggling the empty-state image. The views must already be bound when
 * initData runs, since it uses them without null checks.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.VideoPubMessage;
import com.lanlafen.guojiutoutiao.present.HomeVideoPresent;
import com.lanlafen.guojiutoutiao.ui.activity.CircleRecordActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoSelectActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PublishVideoDialog;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;

import io.reactivex.functions.Consumer;

public class HomeVideoFragment  extends XFragment<HomeVideoPresent> implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{


    /**
     * These view fields are filled by HomeVideoFragment_ViewBinding and nulled by its unbind. They
     * are package-private so that class can assign them.
     */
    Toolbar toolbar;
    View video_publish;
    RelativeLayout rel_status_bar;
    RecyclerView video_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;

    /**
     * The grid layout manager and the item decoration share this column count, so the spacing
     * lines up with the columns.
     */
    private static final int videoSpanCount=2;
    private HomeVideoAdapter videoAdapter;
    /**
     * The dialog is created on the first OnClick by a logged-in user and reused on later clicks.
     */
    private PublishVideoDialog dialog;
    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        // The adapter comes from the presenter, which keeps hold of it. This fragment only
        // attaches it to the list.
        videoAdapter = getP().getHomeVideoAdapter();
        // The decoration adds 2dp spacing between grid cells, converted to pixels for this
        // activity's screen.
        video_recyclerview.addItemDecoration(new GridItemDecoration(videoSpanCount, ScreenUtils.dip2px(getActivity(), 2)));
        video_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), videoSpanCount));
        video_recyclerview.setAdapter(videoAdapter);
        // Load-more is tied to this recycler view, so scrolling to the end calls
        // onLoadMoreRequested.
        videoAdapter.setOnLoadMoreListener(this, video_recyclerview);

        // true asks for the first page, the same argument onRefresh uses. Load-more passes false.
        getP().getVideoList(true);
        setEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public HomeVideoPresent newP() {
        return new HomeVideoPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The publish view's click lands here. A logged-out user is sent to LogInActivity and nothing
     * else happens. Otherwise the popup is built once: its camera choice goes through
     * getPermission, and its pick choice opens VideoSelectActivity with extra_from "vedio".
     */
    public void OnClick() {
        if (!UserCenter.isLogIn()) {
            getActivity().startActivity(new Intent(getActivity(), LogInActivity.class));
            return;
        }
        if (dialog == null) {
            dialog = new PublishVideoDialog(getActivity());
            dialog.setOnPublishDialogClick(new PublishVideoDialog.OnPublishDialogClick() {
                @Override
                public void goPublishCammerClick() {
                    dialog.dismiss();
                    getPermission();

                }

                @Override
                public void goPublishVideoClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
                    intent.putExtra("extra_from", "vedio");
                    startActivity(intent);
                }
            });
        }
        // The popup is anchored below the publish view with a vertical offset of -10.
        dialog.showAsDropDown(video_publish, 0, -10);
    }
    /**
     * 获取权限
     */
    public void getPermission() {
        // All four permissions are requested together. RxPermissions' request emits a single true
        // only when every one is granted, so CircleRecordActivity opens only then, and any denial
        // does nothing.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(getActivity(), CircleRecordActivity.class);
                    intent.putExtra("extra_from", "vedio");
                    startActivity(intent);
                }
            }
        });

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

    @Override
    public void onRefresh() {
        // The empty-state image is hidden first so it does not cover the list while it reloads.
        if(iv_nodata_bg.getVisibility()== View.VISIBLE)
            iv_nodata_bg.setVisibility(View.GONE);
        // The first page is reloaded only while the swipe layout reports an active refresh.
        if (swipe_refresh.isRefreshing()) {
            getP().getVideoList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested only while the adapter is in its loading state. false asks
        // for a following page rather than the first.
        if (videoAdapter.isLoading())
            getP().getVideoList(false);
    }
    private void setEvent() {
        // Every login message reloads from the first page, whatever it carries.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage login) {
                getP().getVideoList(true);
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage message) {
                // The tag picks which presenter update runs, passing the message's string fields
                // along. Each check is independent, and any other tag is ignored.
                if (message.getTag() == 3)
                    getP().refreshAttention(message.getMesg(), message.getMesg1());
                if (message.getTag() == 10) {
                    getP().refreshLike(message.getMesg(), message.getMesg1(), message.getMesg2());
                }
                if (message.getTag() == 9) {
                    getP().refreshComment(message.getMesg(), message.getMesg1());
                }
                if (message.getTag() == 11) {
                    getP().refreshVideo(message.getMesg());
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<VideoPubMessage>() {
            @Override
            public void onEvent(VideoPubMessage message) {
                getP().addVideo(message.getVideoItem());
                // After the new item is handed to the presenter, the grid jumps back to its first
                // position.
                video_recyclerview.scrollToPosition(0);
            }
        });
    }


}
