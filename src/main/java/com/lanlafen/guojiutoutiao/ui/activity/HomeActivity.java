/*
 * Hosts the app's main screen: five fragments in one view pager, switched by a bottom navigation
 * bar. A tab selection first resets every icon to its default and then sets the highlighted icon,
 * and the tab's position matches the order the fragments are added in initData. initData also
 * starts presenter work for permissions, the city list, the version check and the shop
 * conversation list. It then subscribes to bus events that switch tabs or refresh data after a
 * login. updateApk shows the update dialog and, for a forced update, first signs the user out.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.hyphenate.chat.EMClient;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.HMSPushHelper;
import com.lanlafen.guojiutoutiao.net.entity.HomeOperatingBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.present.HomePersent;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeCircleFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeGuoJiuFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePersonalFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeVideoFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.version.UpdateDialogFragment;
import com.lanlafen.guojiutoutiao.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends XActivity<HomePersent> {
    public static boolean isForeground = false;
    private NoScrollViewPager     home_viewpager;
    private BottomNavigationView  navigation;
    /**
     * 极光推送相关
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE               = "title";
    public static final String KEY_MESSAGE             = "message";
    public static final String KEY_EXTRAS              = "extras";
    /**
     * Returning true marks the item as selected. An unknown id returns false after the icons have
     * already been reset, so none of them stays highlighted.
     */
    private              BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            resetToDefaultIcon();
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // The false argument switches pages without a scroll animation.
                    home_viewpager.setCurrentItem(0, false);
                    item.setIcon(R.mipmap.home_sel_1280);
                    return true;
                case R.id.navigation_circle:
                    home_viewpager.setCurrentItem(1, false);
                    item.setIcon(R.mipmap.circle_red);
                    return true;
                case R.id.navigation_dashboard:
                    home_viewpager.setCurrentItem(2, false);
                    item.setIcon(R.mipmap.guojiucheng_sel);
                    return true;
                case R.id.navigation_video:
                    home_viewpager.setCurrentItem(3, false);
                    item.setIcon(R.mipmap.home_video_sel);
                    return true;
                case R.id.navigation_notifications:
                    home_viewpager.setCurrentItem(4, false);
                    item.setIcon(R.mipmap.min_sel_1280);
                    return true;
            }
            return false;
        }

    };

    /**
     * Puts every tab back to its default icon, so only the tab chosen next carries a selected
     * icon.
     */
    private void resetToDefaultIcon() {
        MenuItem home = navigation.getMenu().findItem(R.id.navigation_home);
        MenuItem circle = navigation.getMenu().findItem(R.id.navigation_circle);
        MenuItem video = navigation.getMenu().findItem(R.id.navigation_dashboard);
        MenuItem videos = navigation.getMenu().findItem(R.id.navigation_video);
        MenuItem shopping = navigation.getMenu().findItem(R.id.navigation_notifications);
        home.setIcon(R.mipmap.home_nor_1280);
        circle.setIcon(R.mipmap.circle);
        video.setIcon(R.mipmap.guojiucheng);
        videos.setIcon(R.mipmap.home_video);
        shopping.setIcon(R.mipmap.min_nor_1280);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout extend under the status bar while keeping the inset values stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        home_viewpager = (NoScrollViewPager) findViewById(R.id.home_viewpager);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list lets the mipmap icons show their own colors instead of a tint applied
        // by the bar.
        navigation.setItemIconTintList(null);
        getP().disableShiftMode(navigation);//去掉默认动画
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(HomeInforFragment.newInstance());
        mFragmentList.add(HomeCircleFragment.newInstance());
        mFragmentList.add(HomeGuoJiuFragment.newInstance());
        mFragmentList.add(HomeVideoFragment.newInstance());
        mFragmentList.add(HomePersonalFragment.newInstance());
        XFragmentAdapter myAdapter = new XFragmentAdapter(getSupportFragmentManager(), mFragmentList, null);
        home_viewpager.setNoScroll(true);
        // Five pages with an offscreen limit of 5 keep every fragment alive, so switching tabs
        // does not recreate them.
        home_viewpager.setOffscreenPageLimit(5);
        home_viewpager.setAdapter(myAdapter);
        getP().getPermission();//获取运行时权限
        getP().getCityData();//获取常用的城市列表
        getP().getAppVersion();//检查app版本
        getP().getShopConversationUserList();
        // Subscriptions go in after the pager and navigation exist, because the callbacks use
        // both.
        setEvent();
        HMSPushHelper.getInstance().getHMSToken(this);
    }

    @Override
    public HomePersent newP() {
        return new HomePersent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    private void setEvent() {
        // Type 1001 selects the dashboard tab. setSelectedItemId also runs the selection listener,
        // so the pager and icons follow.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<HomeOperatingBean>() {
            @Override
            public void onEvent(HomeOperatingBean message) {
                if (message.type == 1001) {
                    navigation.setSelectedItemId(R.id.navigation_dashboard);
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage message) {
                // Only login events are handled here. A logout posts false, which this callback
                // ignores. After a login, positioning runs only if the user is logged in and has
                // no pve id, and the conversation list is always reloaded.
                if (message.isLogin) {
                    if ((UserCenter.isLogIn()) && (TextUtils.isEmpty(UserCenter.getPveId()))) {
                        getP().positioning();
                    }
                    getP().getShopConversationUserList();
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateShopMsgLsitMessage>() {
            @Override
            public void onEvent(UpdateShopMsgLsitMessage message) {
                // Tag 1 hands the message content to the presenter directly, and any other tag
                // reloads the whole list.
                if (message.getTag() == 1) {
                    getP().setShopConversationUser(message.getMesg());
                } else {
                    getP().getShopConversationUserList();
                }
            }
        });
    }

    /**
     * A forceUpdate of "1" clears the local user, broadcasts a logout on the bus, ends the
     * analytics profile and logs out of the chat SDK before the dialog appears. Every value is
     * passed to the dialog as a string in its arguments.
     */
    public void updateApk(String downloadUrl, String versionName, String updateTips, String forceUpdate) {
        if (forceUpdate.equals("1")) {//强制更新,执行退出登录操作
            UserCenter.removeUser();
            BusProvider.getBus().post(new LogInMessage(false));
            MobclickAgent.onProfileSignOff();//统计账号登出
            EMClient.getInstance().logout(true);//退出环信登录
        }
        Bundle args = new Bundle();
        args.putSerializable("apk_url", downloadUrl);
        args.putSerializable("new_ver", versionName);
        args.putSerializable("ver_desc", updateTips);
        args.putSerializable("ver_force_update", forceUpdate);

        UpdateDialogFragment.newInstance(args).setUpdateDialogFragmentListener(null).show(
                getSupportFragmentManager(), "dialog");

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
