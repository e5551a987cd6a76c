/*
 * Shows a publisher's profile page with a collapsing header, a follow button and three content
 * tabs. The publisher id and name come from the launching intent. The id goes to the presenter to
 * load profile data, and showData fills the header from the resulting MeaiaUserBean. The same id
 * feeds the three list fragments in the pager. The app bar offset listener records whether the
 * header is expanded or collapsed in state; invalidateOptionsMenu then makes onPrepareOptionsMenu
 * pick the share icon from that state. Follow taps go through the presenter and are blocked by
 * isAttention until modifyAttention flips the shown follow state.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.kit.CollapsingToolbarLayoutState;
import com.lanlafen.guojiutoutiao.net.GlideBlurformation;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaUserBean;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.present.MediaPersonalCenterPresent;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforListFragmet;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;

//自媒体个人中心
public class MediaPersonalCenterActivity extends XActivity<MediaPersonalCenterPresent> implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, SharePopDialog.ShareCallback {
    @BindView(R.id.img_auth)
    ImageView img_auth;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.iv_hander_bg)
    ImageView iv_hander_bg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ImageView img_back;
    private TextView tv_attention;
    /**
     * Set from server data in showData, then inverted locally by modifyAttention. Its current
     * value is sent with each follow request.
     */
    private boolean user_followed = false;//用户是否关注
    /**
     * Starts as EXPANDED to match an initial offset of 0. onOffsetChanged only acts when this
     * value changes, so icon and title updates run once per transition.
     */
    private CollapsingToolbarLayoutState state = CollapsingToolbarLayoutState.EXPANDED;
    private boolean isLinkedAdd = false; //true:show tv_title false:hide tv_title
    /**
     * Acts as a gate: true means no follow request is pending. onClick sets it to false before
     * sending a request, and modifyAttention sets it back to true.
     */
    private boolean isAttention = true;
    /**
     * Read once from the intent in initdata, and shown in text_title only while the header is
     * collapsed.
     */
    private String name;
    private ImageView img_right;
    /**
     * Created on the first share tap and reused after that.
     */
    private SharePopDialog sharePopDialog;
    private ShareModel shareModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_personal_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initview();
        initdata();
    }

    private void initview() {
        //内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The toolbar is made transparent so the blurred header image behind it shows through
        // while the header is expanded.
        setToolBarBlackLatout(toolbar, R.mipmap.black_a);
        toolbar.setNavigationIcon(R.mipmap.black_a);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter pairs fragments and titles by index, so getFragmentList and getTitleList
        // must keep the same order and length.
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), getFragmentList(), getTitleList());
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page attached, so switching tabs does
        // not recreate a list.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // After this call, every header scroll step reaches onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void initdata() {

        String i_id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // The id is handed to the presenter before the profile request starts, and the same id is
        // also passed to that request.
        getP().setipr_id(i_id);
        getP().getUserInfoData(i_id);
    }


    public String[] getTitleList() {
        // The order must match the fragments in getFragmentList: all, articles, videos.
        return new String[]{"全部","文章", "视频"};
    }

    public ArrayList<Fragment> getFragmentList() {
        // Reads the same "id" extra as initdata, so the tab lists and the header show the same
        // publisher.
        String id = getIntent().getStringExtra("id");
        ArrayList<Fragment> listFragments = new ArrayList<>();
        // Each fragment gets a type code, the publisher id and the tab label it sits under.
        listFragments.add(HomeInforListFragmet.newInstance("102", id, "全部"));// 全部
        listFragments.add(HomeInforListFragmet.newInstance("101", id, "文章"));// 文章
        listFragments.add(HomeInforListFragmet.newInstance("100", id, "视频"));// 视频
        return listFragments;
    }


    @Override
    public MediaPersonalCenterPresent newP() {
        return new MediaPersonalCenterPresent();
    }


    @Override
    public int getOptionsMenuId() {
        return R.menu.toolbar_actions;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here, and super is still called for every item.
        if (item.getItemId() == R.id.right) {
            showShareDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        // The callback is set only at creation because the same dialog instance is reused.
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(this);
        }
        sharePopDialog.show();
        // Runs after every show, not only when the dialog is first created.
        sharePopDialog.setWineCircleGone();
    }


    @Override
    public void sharingMethod(int shareType) {
        // shareType 0 selects WeChat friends and any other value selects Moments. An existing
        // ShareModel only has its target updated; otherwise the presenter builds new share
        // parameters.
        if (shareModel != null) {
            shareModel.setShareName(shareType == 0 ? Wechat.NAME : WechatMoments.NAME);
            getP().getShareModel(shareModel);
        } else {
            getP().getShareModel(getP().adAddShareParameters(shareType == 0 ? Wechat.NAME : WechatMoments.NAME));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs again after each invalidateOptionsMenu call in onOffsetChanged. state is assigned
        // before that call, so the icon matches the new header state.
        switch (state) {
            case EXPANDED:
                menu.findItem(R.id.right).setIcon(R.mipmap.icon_share_wihtbg);
                break;
            case COLLAPSED:
                menu.findItem(R.id.right).setIcon(R.mipmap.icon_share_bg);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and goes negative as the header scrolls up. With
        // a scroll range of 600, an offset of -600 counts as collapsed, while -300 matches neither
        // branch and leaves state unchanged.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                //暗色主题修改
                toolbar.setNavigationIcon(R.mipmap.black_a);
                invalidateOptionsMenu();
                // The title is cleared on expand because the header shows the name itself.
                text_title.setText("");
                isLinkedAdd = false;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                invalidateOptionsMenu();
                // The name appears in the toolbar only once the header is fully collapsed.
                text_title.setText(name);
                //暗色主题修改
                toolbar.setNavigationIcon(R.mipmap.pm_back);
                isLinkedAdd = true;
                //修改状态栏时候黑色
                StatusBarUtil.StatusBarLightMode(this);
            }
        }

    }

    /**
     * Views are looked up on each call. tv_attention is assigned only here, so modifyAttention and
     * follow taps depend on showData having run first.
     */
    public void showData(MeaiaUserBean meaiaUserBean) {
        //名字
        TextView tv_name = (TextView) findViewById(R.id.tv_per_name);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        //粉丝
        TextView tv_fannum = (TextView) findViewById(R.id.tv_fannu);
        //阅读量
        TextView tv_volumenum = (TextView) findViewById(R.id.tv_volumenu);
        //收藏量
        TextView tv_collectionnum = (TextView) findViewById(R.id.tv_collectionnu);
        //个人简介
        TextView tv_signature = (TextView) findViewById(R.id.tv_signature);

        //头像
        RoundImageView img_hanhone = (RoundImageView) findViewById(R.id.img_fienhone);
        // The follow button only gets its listener here, so taps do nothing until profile data has
        // been shown.
        tv_attention.setOnClickListener(this);
        //判断是否有关注
        user_followed = meaiaUserBean.user_followed;
        if (user_followed) {
            //已关注
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_newbg);
        } else {
            //关注
            tv_attention.setText("关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);

        }
        tv_name.setText(meaiaUserBean.ipr_name);
        // The counts and the description are written as they arrive, with no formatting here
        // except the read count from getRead_countN.
        tv_fannum.setText(meaiaUserBean.fans_count);
        tv_collectionnum.setText(meaiaUserBean.stored_count);
        tv_volumenum.setText(meaiaUserBean.getRead_countN());
        tv_signature.setText(meaiaUserBean.ipr_desc);
        //个人头像
        Glide.with(this).load(meaiaUserBean.ipr_avatar).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this))).into(iv_hander_bg);

        // Uses the same placeholder resource for both loader options.
        ILFactory.getLoader().loadNet(img_hanhone, meaiaUserBean.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        /**
         * 判断认证内容
         * */
        if (meaiaUserBean.getIprAuthored().equals("1")) {
            // Reached only when getIprAuthored() equals "1". An author type of "个人" gives the
            // yellow badge; anything else, empty included, gives the blue one.
            img_auth.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(meaiaUserBean.getIprAuthorType()) && meaiaUserBean.getIprAuthorType().equals("个人")) {
                img_auth.setImageResource(R.mipmap.yellow_auth);
            } else {
                img_auth.setImageResource(R.mipmap.blue_auth);
            }
        } else {
            // Any value other than "1" hides the badge.
            img_auth.setVisibility(View.GONE);
        }
    }

    //添加关注请求回调
    public void modifyAttention(boolean isLinkedAddi) {
        //修改标志
        isAttention = true;
        //user_followed关注  取消关注
        user_followed = !user_followed;
        // Flips the local flag rather than reading a new value from the server. For example, false
        // becomes true, which shows 已关注 with the followed background. Resetting isAttention above
        // lets the next tap send a request again.
        if (user_followed) {
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_newbg);
        } else {
            tv_attention.setText("关注");
            tv_attention.setBackgroundResource(R.drawable.shape_media_personal_bg);
        }
    }


    @Override
    public void onClick(View v) {
        // tv_attention is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.tv_attention:
                //判断是否是登陆状态，是 则执行添加删除 关注请求，否 则进入登录页面
                if (UserCenter.isLogIn()) {
                    //执行添加删除关注请求
                    if (isAttention) {
                        // Cleared before the request so repeated taps are ignored while it is
                        // pending. If the user is not logged in, no request is sent and the flag
                        // stays unchanged.
                        isAttention = false;
                        //添加删除关注
                        getP().setLikepublisher(user_followed);
                    }
                } else {
                    //跳到登录页面
                    Intent logintent = new Intent(MediaPersonalCenterActivity.this, LogInActivity.class);
                    startActivity(logintent);
                }
                break;

        }
    }


}
