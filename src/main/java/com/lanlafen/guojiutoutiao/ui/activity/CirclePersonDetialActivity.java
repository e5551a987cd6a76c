/*
 * Shows the current user's own profile: the same collapsing header as the friend profile but
 * without a follow button, above three tabs for own posts, participated posts and short videos.
 * initData builds the pages and asks the presenter for the user info, and showHeaderData fills the
 * header from a CircleUserBean. Tapping the follow count or the fan count opens the matching list
 * screen, and an EventMessage with tag 3 reloads the header. The collapsed title is read from
 * UserCenter rather than from the loaded bean.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.kit.CollapsingToolbarLayoutState;
import com.lanlafen.guojiutoutiao.net.GlideBlurformation;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.CirclePersonDetialPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.PersonPostListFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.PersonVideoListFragment;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的详情
 */
@SuppressWarnings("all")
public class CirclePersonDetialActivity extends XActivity<CirclePersonDetialPresent> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Assigned and cleared by CirclePersonDetialActivity_ViewBinding.
     */
    Toolbar toolbar;
    TabLayout table_layout;
    ViewPager viewpager;
    AppBarLayout appbar;
    TextView text_title;
    RoundImageView img_fien_upad;
    TextView tv_findname;
    TextView tv_attention;
    TextView tv_fans;
    ImageView iv_hander_bg;
    /**
     * Last app bar state acted on, so toolbar changes happen once each time the bar reaches fully
     * expanded or fully collapsed.
     */
    private CollapsingToolbarLayoutState state = CollapsingToolbarLayoutState.EXPANDED;
    /**
     * 每个页面的标题
     **/
    private List<String> fragmenttitle;
    /**
     * 每个页面要显示的fragment
     **/
    private List<Fragment> fragmentList;
    private HomeFragmentAdapter homeFragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detial;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //设置为全屏，内容显示全屏的，状态栏悬浮在上面（状态栏沉浸）
        setToolBarBlackLatout(toolbar, R.mipmap.black_a);
        toolbar.setNavigationIcon(R.mipmap.black_a);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The activity listens to its own app bar; onOffsetChanged does the state switching.
        appbar.addOnOffsetChangedListener(this);
        fragmentList = new ArrayList<>();
        fragmenttitle = new ArrayList<>();
        fragmenttitle.add("我的动态");
        // Three title and fragment pairs are kept in the same order. Index 0 and 1 are both
        // PersonPostListFragment, told apart by the "new" and "hot" arguments, and index 2 is the
        // video list. No user id is passed here, unlike the friend profile.
        fragmentList.add(PersonPostListFragment.newInstance("new", "我的动态"));
        fragmenttitle.add("我的参与");
        fragmentList.add(PersonPostListFragment.newInstance("hot", "我的参与"));
        fragmenttitle.add("小视频");
        fragmentList.add(PersonVideoListFragment.newInstance("video", "小视频"));
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, fragmenttitle);
        viewpager.setAdapter(homeFragmentAdapter);
        //默认显示第1页
        viewpager.setCurrentItem(0);
        //设置viewPager保留界面不被回收的最大限制的
        viewpager.setOffscreenPageLimit(fragmentList.size());
        //绑定
        table_layout.setupWithViewPager(viewpager);
        // Requested once the pager is set up; setEvent adds the only later reload trigger.
        getP().getUserInfo();
        setEvent();
    }

    @Override
    public CirclePersonDetialPresent newP() {
        return new CirclePersonDetialPresent();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded, minus getTotalScrollRange means fully collapsed,
        // and values in between do nothing. With a range of 300, i = -300 sets COLLAPSED and the
        // title once, and later callbacks at -300 skip the block.
        if (i == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                toolbar.setNavigationIcon(R.mipmap.black_a);
                text_title.setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {  // 修改状态标记为折叠状态
                state = CollapsingToolbarLayoutState.COLLAPSED;
                // The title comes from UserCenter, not from the bean given to showHeaderData, so
                // it can appear before the user info has loaded.
                text_title.setText(StringUtils.setPhoneData(UserCenter.getCcr_name()));
                toolbar.setNavigationIcon(R.mipmap.pm_back);
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
    }

    /**
     * Fills the header the same way as the friend profile, but with no follow button or follow
     * state. An empty avatar URL skips the blurred background and leaves it as it was.
     */
    public void showHeaderData(CircleUserBean userDetailBean) {
        tv_findname.setText(StringUtils.setPhoneData(userDetailBean.ccr_name));
        tv_attention.setText("关注 " + userDetailBean.followcount);
        tv_fans.setText("粉丝 " + userDetailBean.fanscount);
        ILFactory.getLoader().loadNet(img_fien_upad, userDetailBean.ccr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        if (!TextUtils.isEmpty(userDetailBean.ccr_avatar)) {
            Glide.with(this)
                    .load(userDetailBean.ccr_avatar)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)))
                    .into(iv_hander_bg);
        }
        // A null gender and a gender equal to the checked string show boynew; any other value
        // shows girlw.
        if (userDetailBean.ccr_gender != null) {
            if (!userDetailBean.ccr_gender.equals("男")) {
                setPraiSestep(tv_findname, R.drawable.girlw);
            } else {
                setPraiSestep(tv_findname, R.drawable.boynew);
            }
        } else {
            setPraiSestep(tv_findname, R.drawable.boynew);
        }

    }

    /**
     * setBounds is needed because setCompoundDrawables draws nothing for a drawable without
     * bounds; the icon sits to the right of the name.
     */
    private void setPraiSestep(TextView tv, int drwableid) {
        Drawable mDrawable = getResources().getDrawable(drwableid);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, mDrawable, null);
    }

    /**
     * Receives clicks from both count views through the view binding. The follow count opens
     * MyAttentionctivity and the fan count opens MyFollowerActivity, in both cases with no extras.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                startActivity(new Intent(this, MyAttentionctivity.class));
                break;
            case R.id.tv_fans:
                startActivity(new Intent(this, MyFollowerActivity.class));

                break;

            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage message) {
                // Only tag 3 reloads the header; this screen does not subscribe to LogInMessage.
                if (message.getTag() == 3) {
                    getP().getUserInfo();
                }
            }
        });
    }
}
