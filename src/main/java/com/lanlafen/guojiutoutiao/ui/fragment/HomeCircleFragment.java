/*
 * Home tab of the circle feature: a toolbar with the user's avatar and a publish button, above two
 * tabs that are each a HomeCircleListFragment. The view binding class wires avatar clicks to
 * onToPersonCenter and publish clicks to OnClick. OnClick sends logged-out users to LogInActivity;
 * for logged-in users it opens a drop-down with three ways to post. A LogInMessage on the event
 * bus reloads the avatar image. The fragment has no presenter.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleRecordActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoSelectActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PublishDialog;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleFragment extends XFragment {

    ViewPager circle_vp;
    TabLayout tab_title;
    RelativeLayout rel_status_bar;
    Toolbar toolbar;
    View ciecle_publish;
    RoundImageView iv_acavter;

    private PublishDialog dialog;
    private HomeFragmentAdapter homeFragmentAdapter;
    private List<Fragment> fragmentList;
    private List<String> fragmenttitle;

    /**
     * Needs no arguments, unlike the list fragments it hosts.
     */
    public static HomeCircleFragment newInstance() {
        HomeCircleFragment fragment = new HomeCircleFragment();
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);


        fragmentList = new ArrayList<>();
        fragmenttitle = new ArrayList<>();

        fragmenttitle.add("最新");
        // The first argument, "new" or "atten", selects what the list loads.
        // HomeCircleListFragment also treats "atten" specially when it becomes visible and when a
        // post is published. The second argument is passed on as name.
        fragmentList.add(HomeCircleListFragment.newInstance("new", "最新"));
        fragmenttitle.add("关注");
        fragmentList.add(HomeCircleListFragment.newInstance("atten", "关注"));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragmentList, fragmenttitle);
        circle_vp.setAdapter(homeFragmentAdapter);
        circle_vp.setCurrentItem(0);
        // Keeps every page alive (two here), so each list keeps its loaded items and bus
        // subscriptions while the other tab is showing.
        circle_vp.setOffscreenPageLimit(fragmentList.size());
        // setupWithViewPager takes the tab labels from the adapter's page titles. The adapter
        // receives fragmenttitle together with fragmentList, so both lists are built in the same
        // order.
        tab_title.setupWithViewPager(circle_vp);

        setEvent();
    }

    @Override
    public Object newP() {
        // Returns null, so there is no presenter to call from this fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_circle;
    }

    /**
     * 进入个人中心
     */
    public void onToPersonCenter() {
        // Opens the personal page only when UserCenter.jumpLogIn returns true.
        if (UserCenter.jumpLogIn(getActivity())) {
            startActivity(new Intent(getActivity(), CirclePersonDetialActivity.class));
        }
    }


    public void OnClick() {


        // A logged-out user goes to the login screen and no dialog is shown.
        if (!UserCenter.isLogIn()) {
            getActivity().startActivity(new Intent(getActivity(), LogInActivity.class));
        } else {
            // The dialog and its listener are created on the first click and reused on later
            // clicks.
            if (dialog == null) {
                dialog = new PublishDialog(getActivity());
                dialog.setOnPublishDialogClick(new PublishDialog.OnPublishDialogClick() {
                    @Override
                    public void goPublishContentClick() {
                        // Each option dismisses the dialog before leaving, so it isn't still
                        // showing when the user comes back.
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), CirclePublishActivity.class));
                    }

                    @Override
                    public void goPublishCammerClick() {
                        dialog.dismiss();
                        getPermission();
                    }

                    @Override
                    public void goPublishVideoClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
                        // The "extra_from" value "circle" goes with both the video selection and
                        // the recording screen.
                        intent.putExtra("extra_from", "circle");
                        startActivity(intent);
                    }
                });
            }
            // Shown below the publish button and shifted up by 10 pixels.
            dialog.showAsDropDown(ciecle_publish, 0, -10);
        }
    }

    public void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this.getActivity());
        // Recording needs storage, camera and microphone access. RxPermissions emits one Boolean
        // for the whole request, and it is true only if all four are granted.
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // If any permission is refused, nothing happens and no message is shown.
                if (granted) {
                    // All requested permissions are granted
                    Intent intent = new Intent(getActivity(), CircleRecordActivity.class);
                    intent.putExtra("extra_from", "circle");
                    startActivity(intent);
                }
            }
        });
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage logInMessage) {
                // Reloads the avatar from UserCenter, using emptypicture for both placeholder
                // images.
                ILFactory.getLoader().loadNet(iv_acavter, UserCenter.getCcr_avatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
            }
        });
    }

    /**
     * 是否使用事件总线
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
