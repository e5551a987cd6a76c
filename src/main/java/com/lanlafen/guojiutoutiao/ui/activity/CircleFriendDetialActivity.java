/*
 * Shows another user's profile. A collapsing header holds the name, the avatar over a blurred copy
 * of it, the follow and fan counts and a follow button, and below it a tab strip pages between
 * that user's post list and video list. initData reads the user id from the intent, hands it to
 * the presenter and to both fragments, then asks the presenter for the user info. showHeaderData
 * fills the header from a CircleUserBean. onOffsetChanged swaps the toolbar icon and title as the
 * app bar collapses or expands, and bus events ask for the user info again.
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
import android.widget.Button;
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
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.FriendCenterDetialPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.FriendPostListFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.FriendVideoListFragment;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友详情
 */
@SuppressWarnings("all")
public class CircleFriendDetialActivity extends XActivity<FriendCenterDetialPresent> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * These view fields are package-private because CircleFriendDetialActivity_ViewBinding assigns
     * them from the layout and clears them on unbind.
     */
    Toolbar toolbar;
    AppBarLayout appbar;
    TextView text_title;
    RoundImageView img_fien_upad;
    TextView tv_findname;
    TextView tv_attention;
    Button btn_guan;
    TextView tv_fans;
    ImageView iv_hander_bg;
    TabLayout table_layout;
    ViewPager viewpager;
    /**
     * Holds the last app bar state acted on. It starts as EXPANDED, so the toolbar is repainted
     * only when the bar reaches fully expanded or fully collapsed, not on every scrolled pixel.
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
    /**
     * Display name used as the collapsed toolbar title. It stays empty until showHeaderData runs,
     * so collapsing the bar before the data arrives shows a blank title.
     */
    private String name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detial;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //设置为全屏，内容显示全屏的，状态栏悬浮在上面（状态栏沉浸）
        setToolBarBlackLatout(toolbar, R.mipmap.black_a);
        toolbar.setNavigationIcon(R.mipmap.black_a);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        appbar.addOnOffsetChangedListener(this);
        Intent intent = getIntent();
        // The same id is passed to the presenter and to both fragments, so the header and the
        // lists all describe one user.
        final String userId = intent.getStringExtra("friend_user_id");
        // Set before the getUserInfo call at the end of this method, so the request knows which
        // user to load.
        getP().setUserId(userId);
        fragmentList = new ArrayList<>();
        fragmenttitle = new ArrayList<>();
        fragmenttitle.add("动态");
        // Titles and fragments are added in pairs, so index 0 is the post list and index 1 the
        // video list. The adapter pairs them by position, so both lists must keep the same order
        // and size.
        fragmentList.add(FriendPostListFragment.newInstance("post", userId));
        fragmenttitle.add("视频");
        fragmentList.add(FriendVideoListFragment.newInstance("video", userId));
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, fragmenttitle);
        viewpager.setAdapter(homeFragmentAdapter);
        //默认显示第1页
        viewpager.setCurrentItem(0);
        //设置viewPager保留界面不被回收的最大限制的
        viewpager.setOffscreenPageLimit(fragmentList.size());
        //绑定
        table_layout.setupWithViewPager(viewpager);
        // The first fetch happens only after the pager is built. setEvent's subscriptions trigger
        // it again later.
        getP().getUserInfo();
        setEvent();
    }

    @Override
    public FriendCenterDetialPresent newP() {
        return new FriendCenterDetialPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * isModel decides whether the follow button is shown at all, and name is stored for the
     * collapsed title. The avatar goes to the round image with emptypicture as placeholder and
     * error image. The same URL, blurred by GlideBlurformation, becomes the header background only
     * when it is non-empty, so an empty URL leaves the background as it was.
     */
    public void showHeaderData(CircleUserBean userDetailBean, boolean isModel) {
        name = StringUtils.setPhoneData(userDetailBean.ccr_name);
        tv_findname.setText(name);
        tv_attention.setText("关注 " + userDetailBean.followcount);
        tv_fans.setText("粉丝 " + userDetailBean.fanscount);
        if (isModel) {
            btn_guan.setVisibility(View.VISIBLE);
        } else {
            btn_guan.setVisibility(View.GONE);
        }
        ILFactory.getLoader().loadNet(img_fien_upad, userDetailBean.ccr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        if (!TextUtils.isEmpty(userDetailBean.ccr_avatar)) {
            Glide.with(this)
                    .load(userDetailBean.ccr_avatar)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)))
                    .into(iv_hander_bg);
        }
        // A null gender and a gender equal to the checked string both show boynew; every other
        // non-null value shows girlw.
        if (userDetailBean.ccr_gender != null) {
            if (!userDetailBean.ccr_gender.equals("男")) {
                setPraiSestep(tv_findname, R.drawable.girlw);
            } else {
                setPraiSestep(tv_findname, R.drawable.boynew);
            }
        } else {
            setPraiSestep(tv_findname, R.drawable.boynew);
        }
        // A null or empty follow status is passed on as "", because setAttionState switches on the
        // string and a null would throw.
        if (!TextUtils.isEmpty(userDetailBean.followstatus)) {
            setAttionState(userDetailBean.followstatus);
        } else {
            setAttionState("");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guan:
                // The view binding routes only the follow button here, and the presenter handles
                // the follow action.
                getP().gotoAttention();
                break;

            default:
                break;
        }
    }

    /**
     * 根据关注状态（"1"、"2"、空）设置关注按钮背景
     */
    public void setAttionState(String attionState) {
        // Any value other than "1", "2" or "" falls to default and keeps whatever background the
        // button already has.
        switch (attionState) {
            case "1":
                btn_guan.setBackgroundResource(R.drawable.bodysdw_iywnd);
                break;
            case "2":
                btn_guan.setBackgroundResource(R.drawable.bodyd_itesw);
                break;
            case "":
                btn_guan.setBackgroundResource(R.drawable.bodeu_itemsa);
                break;

            default:
                break;
        }
    }

    /**
     * Puts the drawable to the right of the text. setBounds with the minimum size is required
     * because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for a
     * drawable without bounds.
     */
    private void setPraiSestep(TextView tv, int drwableid) {
        Drawable mDrawable = getResources().getDrawable(drwableid);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, mDrawable, null);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar's vertical offset: 0 when fully expanded, down to minus the total
        // scroll range when fully collapsed. With a range of 300, i = -150 changes nothing, i =
        // -300 switches to COLLAPSED once, and returning to 0 switches back; offsets in between
        // leave the state untouched.
        if (i == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                toolbar.setNavigationIcon(R.mipmap.black_a);
                text_title.setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {  // 修改状态标记为折叠状态
                state = CollapsingToolbarLayoutState.COLLAPSED;
                text_title.setText(name);
                toolbar.setNavigationIcon(R.mipmap.pm_back);
                // Light status bar mode is applied only on collapse; the expand branch does not
                // call it.
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
    }

    private void setEvent() {
        // Both subscriptions use this activity as the subscriber. Any login message reloads the
        // profile.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage message) {
                getP().getUserInfo();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage message) {
                // Only tag 3 triggers a reload; other EventMessage tags are ignored here.
                if (message.getTag() == 3) {
                    getP().getUserInfo();
                }
            }
        });
    }
}
