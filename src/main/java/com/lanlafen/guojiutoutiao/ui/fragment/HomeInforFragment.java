/*
 * Hosts the news home screen: a tab bar and a ViewPager whose pages are built from media types, a
 * search box whose hint rotates through keywords, and a publish button. initData starts both
 * presenter loads and subscribes to login events. showData builds the page lists and the adapter,
 * and the login callback later edits those same lists in place to add or remove the 关注 page at
 * index 0. The hint rotation is a loop between a Handler and two animations: showSearchKey and
 * onResume start it, and onPause stops it.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InforSearchKeyBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaTypes;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.HomeInforPersent;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleRecordActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchDataActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoSelectActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PublishDialog;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeInforFragment extends XFragment<HomeInforPersent> {

    ViewPager home_vp;
    TabLayout tab_title;
    View rel_status_bar;
    TextView tv_search_hint;
    View view_ciecle_publish;

    private static final int AnimIn = 0;
    private static final int AnimOut = 1;

    private List<Fragment> fragmentList;
    private List<String> fragmenttitle;
    private HomeFragmentAdapter homeFragmentAdapter;
    private PublishDialog dialog;
    private ArrayList<InforSearchKeyBean.InforKeyItemBean> keysList;
    /**
     * Index into keysList of the keyword on screen; it wraps to 0 after the last one.
     */
    private int searchItemIndex = 0;
    /**
     * Travel distance of the hint animations in pixels, set to 25dp in initData. The outgoing word
     * moves the full distance up, and the incoming one starts half of it below.
     */
    private float scroll_view_root_height = 0;

    public static HomeInforFragment newInstance() {
        HomeInforFragment homeInforFragment = new HomeInforFragment();
        return homeInforFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.title_bg);
        scroll_view_root_height = UIUtils.dp2pxf(25);
        getP().loadData();
        getP().getSearchkey();
        // Placeholder hint shown until a keyword list arrives. The search click passes whatever
        // hint is on screen, so this text is also the default query.
        tv_search_hint.setText("国酒头条");
        setEvent();
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage logInMessage) {
                // The adapter is null until showData has built pages from non-null media types, so
                // login events before that are ignored and leave the lists untouched.
                if(homeFragmentAdapter == null) return;
                if(logInMessage.isLogin){
                    //登录成功，添加关注页
                    if(UserCenter.isLogIn() && !fragmenttitle.contains("关注")){
                        fragmentList.add(0,HomeInforListFragmet.newInstance(String.valueOf(-1), "", "关注"));
                        fragmenttitle.add(0,"关注");
                        homeFragmentAdapter.updateData(fragmentList, fragmenttitle);
                    }
                }else{//登出后，删除关注页
                    // Removes index 0 only when its title is 关注. A logged-out start never creates
                    // that page, and index 0 is then 推荐.
                    if(fragmentList.size() > 0 && fragmenttitle.size() > 0 && fragmenttitle.get(0).equals("关注")){
                        fragmentList.remove(0);
                        fragmenttitle.remove(0);
                        homeFragmentAdapter.updateData(fragmentList, fragmenttitle);
                    }
                }
            }
        });
    }
    /**
     * Worked example, logged in with media types A and B: the pages are 关注, 推荐, A, B, and the
     * pager opens on index 1 (推荐). Logged out they are 推荐, A, B, and the pager opens on index 0.
     */
    public void showData(MediaTypes mediaTypes) {
        fragmentList = new ArrayList<>();
        fragmenttitle = new ArrayList<>();
        if(UserCenter.isLogIn()){
            fragmentList.add(HomeInforListFragmet.newInstance(String.valueOf(-1), "", "关注"));
            fragmenttitle.add("关注");
        }
        fragmentList.add(HomeInforListFragmet.newInstance(String.valueOf(-2), "", "推荐"));
        fragmenttitle.add("推荐");
        // When mediaTypes or its items is null, the lists are built but no adapter is set, which
        // leaves homeFragmentAdapter null.
        if (mediaTypes != null && mediaTypes.items != null) {
            for (MediaTypes.MediaItemType item : mediaTypes.items) {
                // The type whose id is "35" gets a HomePictureFragment instead of a list page; its
                // title is added the same way as the others.
                if(!item.it_id.equals("35")){
                    fragmentList.add(HomeInforListFragmet.newInstance(item.it_id, "", item.it_name));
                }else{
                    fragmentList.add(HomePictureFragment.newInstance(item.it_id, "", item.it_name));
                }
                fragmenttitle.add(item.it_name);
            }
            homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragmentList, fragmenttitle);

            home_vp.setAdapter(homeFragmentAdapter);
            if(fragmentList.size() > 1 && UserCenter.isLogIn()) home_vp.setCurrentItem(1);
            // An offscreen limit equal to the page count keeps every page's fragment alive once it
            // is created, so switching tabs does not rebuild them.
            home_vp.setOffscreenPageLimit(fragmentList.size());
            tab_title.setupWithViewPager(home_vp);
        }
    }

    @Override
    public HomeInforPersent newP() {
        return new HomeInforPersent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_infor;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Logged-out users are sent to LogInActivity. Otherwise one PublishDialog is created on first
     * use and reused, shown under view_ciecle_publish with a 10px upward offset.
     */
    public void circlePublish() {
        if (!UserCenter.isLogIn()) {
            Intent intent = new Intent(getActivity(), LogInActivity.class);
            getActivity().startActivity(intent);
        } else {
            if(dialog == null) {
                dialog = new PublishDialog(getActivity());
                dialog.setOnPublishDialogClick(new PublishDialog.OnPublishDialogClick() {
                    @Override
                    public void goPublishContentClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), CirclePublishActivity.class);
                        startActivity(intent);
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
                        intent.putExtra("extra_from", "circle");
                        startActivity(intent);
                    }
                });
            }
            dialog.showAsDropDown(view_ciecle_publish,0, -10);
        }
    }

    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.rela_search_bg:
                Intent intent = new Intent(getActivity(), InforSearchDataActivity.class);
                intent.putExtra("search_info", tv_search_hint.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
    // 搜索提示词轮播：AnimOut 滑出当前词，AnimIn 切到下一个词并滑入
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing first drops the previous animation, whose fillAfter would otherwise keep
            // the text at its end offset.
            tv_search_hint.clearAnimation();
            switch (msg.what){
                case AnimIn:
                    searchItemIndex++;
                    // Example with three keys: index 2 becomes 3, which is not below the size of
                    // 3, so it wraps to 0.
                    if(searchItemIndex >= keysList.size()) searchItemIndex = 0;
                    searchItemAnimIn();
                    break;
                case AnimOut:
                    searchItemAnimOut();
                    break;
            }
        }
    };
    /**
     * Reads the keyword at the current searchItemIndex, so the list must have an entry there. The
     * first slide-out follows 2 seconds later.
     */
    public void showSearchKey(ArrayList<InforSearchKeyBean.InforKeyItemBean> keysList) {
        this.keysList = keysList;
        tv_search_hint.setText(this.keysList.get(searchItemIndex).key);
        handler.sendEmptyMessageDelayed(AnimOut, 2000);
    }
    public void getPermission(){
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // request emits one Boolean, which is true only when all four permissions are granted; on
        // refusal nothing happens.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(getActivity(), CircleRecordActivity.class);
                    intent.putExtra("extra_from", "circle");
                    startActivity(intent);
                }
            }
        });
    }
    private void searchItemAnimIn(){
        // Starts half the travel distance below its place and ends at 0. The text is swapped
        // before the animation starts, so the new word is the one that slides in.
        TranslateAnimation in = new TranslateAnimation(0, 0,scroll_view_root_height/2,0);
        tv_search_hint.setAnimation(in);

        tv_search_hint.setText(keysList.get(searchItemIndex).key);

        in.setDuration(400);
        in.setFillAfter(true);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished slide-in schedules the next slide-out 2 seconds later, which keeps
                // the loop going.
                handler.sendEmptyMessageDelayed(AnimOut, 2000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}

        });
        in.start();

    }
    private void searchItemAnimOut(){
        // Moves up from 0 by the full travel distance over 400ms. Its end posts AnimIn with no
        // delay, so the swap follows at once.
        TranslateAnimation out = new TranslateAnimation(0,  0,0, -scroll_view_root_height);
        tv_search_hint.setAnimation(out);
        out.setDuration(400);
        out.setFillAfter(true);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(AnimIn);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        out.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation that onPause stopped, but only once keywords exist, since
        // handleMessage reads keysList.
        if(keysList != null && keysList.size() != 0){
            handler.sendEmptyMessageDelayed(AnimOut, 2000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both message kinds are removed and the animation is cleared, so no pending step runs
        // while the fragment is paused.
        tv_search_hint.clearAnimation();
        handler.removeMessages(AnimIn);
        handler.removeMessages(AnimOut);
    }
}
