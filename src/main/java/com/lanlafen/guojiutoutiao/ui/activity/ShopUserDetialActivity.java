/*
 * Shows another user's shop profile, chosen by the "shop_user_id" intent extra, as a collapsing
 * header above two tabbed lists built as ShopUserListFragment with types "1" and "2". initData
 * builds the tabs once, while onResume refetches the profile on every return, and the response
 * fills the header and stores the result in userDetial. Clicks do nothing until that first fetch
 * succeeds. The follow button posts a request and then refetches, so the button is always redrawn
 * from the server's answer. The app bar listener swaps the toolbar icon and title between expanded
 * and collapsed looks, using the name cached by the last fetch.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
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

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.kit.CollapsingToolbarLayoutState;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.GlideBlurformation;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserDetial;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserRes;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.ShopUserListFragment;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TabLayoutUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopUserDetialActivity extends XActivity implements AppBarLayout.OnOffsetChangedListener {

    Toolbar toolbar;
    AppBarLayout appbar;
    TextView text_title;
    TabLayout tab_title;
    ViewPager viewpager;
    ImageView iv_hander_bg;
    RoundImageView img_avacter;
    TextView tv_name;
    TextView tv_atten;
    TextView tv_follow;
    TextView tv_to_atten;
    TextView tv_to_introduce;
    View view_auth;
    ImageView img_auth;
    /**
     * Last toolbar look applied, so onOffsetChanged changes views only on a transition and not on
     * every scroll pixel.
     */
    private CollapsingToolbarLayoutState state = CollapsingToolbarLayoutState.EXPANDED;
    private List<Fragment> fragmentList;//fragment的数据集合
    private List<String> fragmenttitle;//fragment的标题的数据集合
    private HomeFragmentAdapter homeFragmentAdapter;//fragmentPager的适配器
    private String shop_user_id;
    /**
     * Null until the first successful profile fetch, and onClick returns early while it is null.
     */
    private ShopUserDetial userDetial;
    /**
     * Starts empty so a collapse before the fetch shows a blank title. It is only read when the
     * collapsed state is entered, so a fetch that lands while already collapsed shows its name
     * after the next transition.
     */
    private String name = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout draw under the status bar so the blurred header fills the top of the
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setToolBarBlackLatout(toolbar, R.mipmap.black_a);
        toolbar.setNavigationIcon(R.mipmap.black_a);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        appbar.addOnOffsetChangedListener(this);
        // The same id goes to both fragments and to both requests; it is null if the caller
        // omitted the extra.
        shop_user_id=getIntent().getStringExtra("shop_user_id");

        fragmentList = new ArrayList<>();
        fragmenttitle = new ArrayList<>();

        fragmenttitle.add("在售宝贝");
        fragmentList.add(ShopUserListFragment.newInstance("1",shop_user_id));
        fragmenttitle.add("   求购   ");
        fragmentList.add(ShopUserListFragment.newInstance("2",shop_user_id));
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, fragmenttitle);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setCurrentItem(0);
        // The limit equals the tab count (2), so both list fragments stay alive and switching tabs
        // does not reload them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // 将TabLayout和ViewPager关联起来。
        tab_title.setupWithViewPager(viewpager);
        TabLayoutUtil.setTabLayoutIndicator(tab_title, 13);
        TabLayoutUtil.setTabLayoutDivider(tab_title, 13);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the counts and follow state after
        // returning from the follow or fan lists.
        getShopUserInfo();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. For
        // example, with a scroll range of 300, an offset of -300 selects the collapsed look, while
        // -150 matches neither branch and keeps the previous look.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                toolbar.setNavigationIcon(R.mipmap.black_a);
                text_title.setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                text_title.setText(name);
                toolbar.setNavigationIcon(R.mipmap.pm_back);
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
    }

    public void onClick(View view) {
        if (userDetial == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_atten:
                // The following and fan lists open only when the profile shown is the current
                // user's own.
                if (userDetial.ccr_id.equals(UserCenter.getCcr_id())) {
                    startActivity(new Intent(this, ShopGuoJiuAttenActivity.class));
                }
                break;
            case R.id.tv_to_atten:
                followShopUserInfo(userDetial.isFollow);
                break;
            case R.id.tv_follow:
                if (userDetial.ccr_id.equals(UserCenter.getCcr_id())) {
                    startActivity(new Intent(this, ShopGuoJiuFollowActivity.class));
                }
                break;
        }
    }

    public void getShopUserInfo() {
        // The first argument names the remote method. focusersId is the viewer and userId is the
        // profile owner, so the reply can say whether the viewer follows this user.
        RequestParams requestParams = new RequestParams("com.api.user.queryUserInfo");
        requestParams.setData("focusersId", UserCenter.getCcr_id());
        requestParams.setData("userId", shop_user_id);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getShopUserInfo(requestParams.getParamsString())
                .compose(XApi.<BaseModel<ShopUserRes>>getApiTransformer())
                .compose(XApi.<BaseModel<ShopUserRes>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<ShopUserRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only a toast is shown, and any previous userDetial and views stay as
                        // they were.
                        ToastUtils.showToast(ShopUserDetialActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ShopUserRes> loginEntityBaseModel) {
                        // Replaces the cached profile even when item is null. In that case the
                        // views keep their old contents but clicks become no-ops again.
                        userDetial = loginEntityBaseModel.getData().item;
                        if(userDetial!=null){
                            // The same avatar URL feeds both the round avatar and, through
                            // GlideBlurformation, the blurred header background.
                            ILFactory.getLoader().loadNet(img_avacter, userDetial.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                            UserCenter.setCa_name(userDetial.ca_name);
                            Glide.with(ShopUserDetialActivity.this)
                                    .load(userDetial.getAvatar())
                                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(ShopUserDetialActivity.this)))
                                    .into(iv_hander_bg);
                            // Cached in name for the collapsed toolbar title as well as shown in
                            // the header.
                            name=StringUtils.setPhoneData(userDetial.getUserName());
                            tv_name.setText(name);
                            tv_atten.setText("关注 "+userDetial.followNum);
                            tv_follow.setText("粉丝 "+userDetial.fansNum);
                            if(TextUtils.isEmpty(userDetial.ccr_introduce)){
                                tv_to_introduce.setText("这个家伙好懒，什么话也没说");
                            }else {
                                tv_to_introduce.setText(userDetial.ccr_introduce);
                            }
                            // The follow button is hidden on one's own profile. Otherwise, only
                            // isFollow equal to "1" shows the followed look, and null or any other
                            // value shows the follow look.
                            if(userDetial.ccr_id.equals(UserCenter.getCcr_id())){
                                tv_to_atten.setVisibility(View.GONE);
                            }else {
                                tv_to_atten.setVisibility(View.VISIBLE);
                                if(userDetial.isFollow!=null&&userDetial.isFollow.equals("1")){
                                    tv_to_atten.setBackgroundResource(R.mipmap.gj_seller_detial_attened);
                                    tv_to_atten.setTextColor(getResources().getColor(R.color.white));
                                    tv_to_atten.setText("已关注");
                                }else {
                                    tv_to_atten.setBackgroundResource(R.mipmap.gj_seller_detial_atten);
                                    tv_to_atten.setTextColor(getResources().getColor(R.color.white));
                                    tv_to_atten.setText("+关注");
                                }
                            }
                            // The badge shows only when ca_author_status is "1". Within it, type
                            // "1" picks the blue icon and any other type, including null, picks
                            // the yellow one.
                            if( userDetial.ca_author_status!=null&&userDetial.ca_author_status.equals("1")){
                                view_auth.setVisibility(View.VISIBLE);
                                if("1".equals(userDetial.ca_author_type)){
                                    img_auth.setImageResource(R.mipmap.gj_auth_blue);
                                }else {
                                    img_auth.setImageResource(R.mipmap.gj_auth_yellow);
                                }
                            }else {
                                view_auth.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    public void followShopUserInfo(String isFollow) {
        RequestParams requestParams = new RequestParams("com.api.v1.customer.followuser");
        // usr_id is the viewer and flo_usr_id the profile owner.
        requestParams.setData("usr_id", UserCenter.getCcr_id());
        requestParams.setData("flo_usr_id", shop_user_id);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .followShopUserInfo(requestParams.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopUserDetialActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> loginEntityBaseModel) {
                        // A refetch instead of a local toggle means the button look and fan count
                        // always match the server after the request.
                        getShopUserInfo();
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_seller_detial;
    }

    @Override
    public Object newP() {
        // No presenter is used; this activity calls the API itself.
        return null;
    }



}
