/*
 * Builds the personal tab. It shows a RecyclerView whose adapter comes from the presenter, topped
 * by a header with the user's avatar, name, invite code, cash balance, coin count and circle
 * counters. initData subscribes to bus messages, styles the status bar, attaches the header and
 * asks the presenter for user data, and onResume fetches the wallet figures again each time the
 * tab comes back. The presenter fills the header through showUserInfo, showWalletNu, showCoinNu,
 * showHeaderCircleData and showInviteCode, which all write to fields set in getHanderView. Every
 * header click goes through UserCenter.jumpLogIn first.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.HomeOperatingBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.HomePersonalPersent;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyAttentionctivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyFollowerActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyQRCodeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyWalletActivity;
import com.lanlafen.guojiutoutiao.ui.activity.UserEditingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WineWalletActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomePersonalAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class HomePersonalFragment extends XFragment<HomePersonalPersent> implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.title_line)
    View title_line;
    /**
     * Adapter owned by the presenter; it holds the rows shown below the header.
     */
    private HomePersonalAdapter adapterPer;
    //header view
    private RoundImageView iv_acavter;
    private TextView tv_circle_attention;
    private TextView tv_circle_follower;
    private TextView tv_circle_like;
    private TextView tv_circle_data;
    private View view_circle_data_goto;
    private View view_circle_attention;
    private View view_circle_follower;
    private TextView tv_user_name;
    private TextView tv_qr_code;
    private TextView tv_cash_nu;
    private TextView tv_wine_nu;
    private TextView tv_wine_unit;
    public static HomePersonalFragment newInstance() {
        return new HomePersonalFragment();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the bus callbacks, which call showUserInfo and the presenter whenever a login
        // or event message is posted.
        setEvent();
        StatusBarUtil.StatusBarLightMode(getActivity());
        title_line.setVisibility(View.GONE);
        // Fills the status-bar strip with white. The toolbar is then set up and hidden, so the
        // header sits at the top of the page.
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        toolbar.setVisibility(View.GONE);
        getHanderView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterPer = getP().getAdapterPer(getActivity());
        // Each getHanderView call inflates a new header and reassigns every header field, so after
        // this call the fields point to the views that are actually added to the adapter.
        adapterPer.addHeaderView(getHanderView());
        recyclerView.setAdapter(adapterPer);
        // The first load passes true; the bus callbacks reload with false.
        getP().getUserData(true);//加载用户数据
    }
    /**
     * Inflates the header with no parent and keeps a field for each view that is updated later.
     * Views used only for clicks (tv_pick_money, lin_cash, lin_wine) stay local, and every
     * clickable view is routed to onClick.
     */
    public View getHanderView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_hander_personal, null);
        iv_acavter = (RoundImageView) inflate.findViewById(R.id.iv_acavter);
        tv_user_name = (TextView) inflate.findViewById(R.id.tv_user_name);
        tv_circle_data = (TextView) inflate.findViewById(R.id.tv_circle_data);
        tv_circle_attention = (TextView) inflate.findViewById(R.id.tv_circle_attention);
        tv_circle_follower = (TextView) inflate.findViewById(R.id.tv_circle_follower);
        tv_circle_like = (TextView) inflate.findViewById(R.id.tv_circle_like);
        view_circle_data_goto  = inflate.findViewById(R.id.view_circle_data_goto);
        view_circle_attention  = inflate.findViewById(R.id.view_circle_attention);
        view_circle_follower   = inflate.findViewById(R.id.view_circle_follower);
        TextView tv_pick_money = (TextView) inflate.findViewById(R.id.tv_pick_money);
        tv_qr_code = (TextView) inflate.findViewById(R.id.tv_qr_code);
        tv_cash_nu = (TextView) inflate.findViewById(R.id.tv_cash_nu);
        tv_wine_nu = (TextView) inflate.findViewById(R.id.tv_wine_nu);
        tv_wine_unit = (TextView) inflate.findViewById(R.id.tv_wine_unit);
        LinearLayout lin_cash = (LinearLayout) inflate.findViewById(R.id.lin_cash);
        LinearLayout lin_wine = (LinearLayout) inflate.findViewById(R.id.lin_wine);

        lin_cash.setOnClickListener(this);
        lin_wine.setOnClickListener(this);
        tv_pick_money.setOnClickListener(this);
        tv_qr_code.setOnClickListener(this);
        iv_acavter.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);//跳转编辑页面
        view_circle_data_goto.setOnClickListener(this);
        view_circle_attention.setOnClickListener(this);
        view_circle_follower.setOnClickListener(this);
        // Logged-in users see their name and avatar at once; the counters are filled later by the
        // presenter.
        if (UserCenter.isLogIn()){
            showUserInfo();//加载用户数据
        }
        return inflate;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so balance and coin figures are fetched again after the user comes
        // back from a wallet screen opened in onClick.
        getP().getWallNu();//加载酒币和余额数据
    }
    @Override
    public HomePersonalPersent newP() {
        return new HomePersonalPersent();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_personal;
    }

    /**
     * Fills the header from UserCenter and returns early until getHanderView has set the avatar
     * and name fields.
     */
    public void showUserInfo() {
        if (iv_acavter == null || tv_user_name == null) {
            return;
        }
        // When logged in, only the name (passed through StringUtils.setPhoneData) and the avatar
        // are set here. When logged out, every figure is reset to zero and the name and invite
        // text go back to placeholder prompts, so no value from an earlier session stays on
        // screen.
        if (UserCenter.isLogIn()) {
            tv_user_name.setText(StringUtils.setPhoneData(UserCenter.getUserName()));
            ILFactory.getLoader().loadNet(iv_acavter, UserCenter.getCcr_avatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        } else {
            tv_wine_nu.setText("0.00");
            tv_cash_nu.setText("0.00");
            tv_user_name.setText("请先登录");
            tv_qr_code.setText("我的邀请码");
            ILFactory.getLoader().loadResource(iv_acavter, R.mipmap.emptypicture, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
            tv_circle_data.setText("0");
            tv_circle_attention.setText("0");
            tv_circle_follower.setText("0");
            tv_circle_like.setText("0");
        }
    }
    /**
     * Writes the balance text exactly as given; no formatting happens here.
     */
    public void showWalletNu(String balance){
        tv_cash_nu.setText(balance);
    }
    /**
     * isShow is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE; for example, View.GONE hides the unit label next to num.
     */
    public void showCoinNu(String num,int isShow){
        tv_wine_nu.setText(num);
        tv_wine_unit.setVisibility(isShow);
    }
    /**
     * Copies the bean's four counts into the header counters, so circleUserBean must be non-null.
     */
    public void showHeaderCircleData(CircleUserBean circleUserBean){
        tv_circle_data.setText(circleUserBean.headlines);//作品数
        tv_circle_attention.setText(circleUserBean.followcount);//关注
        tv_circle_follower.setText(circleUserBean.fanscount);//粉丝
        tv_circle_like.setText(circleUserBean.likeCount);//获赞数量
    }
    /**
     * Puts the label in front of the code, so "AB12" becomes "我的邀请码: AB12"; the logged-out branch
     * of showUserInfo resets it to the bare label.
     */
    public void showInviteCode(String inviteCode){
        tv_qr_code.setText("我的邀请码: " +inviteCode);
    }
    @Override
    public void onClick(View v) {
        // Each case acts only when UserCenter.jumpLogIn returns true, so the login check runs on
        // every tap.
        switch (v.getId()) {
            // Avatar and name fall through to the same case, and both open the profile editor.
            case R.id.iv_acavter://页面跳转
            case R.id.tv_user_name:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), UserEditingActivity.class));
                }
                break;
            case R.id.tv_qr_code:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
                }
                break;
            case R.id.lin_cash:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
                break;
            case R.id.lin_wine:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), WineWalletActivity.class));
                }
                break;
            case R.id.tv_pick_money:
                if (UserCenter.jumpLogIn(getActivity())) {
                    // Does not open a screen; it posts a HomeOperatingBean with code 1001 on the
                    // bus for a subscriber elsewhere to handle.
                    BusProvider.getBus().post(new HomeOperatingBean(1001));
                }
                break;
            case R.id.view_circle_data_goto:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(),  CirclePersonDetialActivity.class));
                }
                break;
            case R.id.view_circle_attention:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyAttentionctivity.class));
                }
                break;
            case R.id.view_circle_follower:
                if (UserCenter.jumpLogIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyFollowerActivity.class));
                }
                break;
            default:
                break;
        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Registers two bus callbacks with this fragment as the subscriber; they refresh the header
     * and ask the presenter to reload without running initData again.
     */
    private void setEvent() {
        // A login message refreshes the header, reloads user data and rebuilds the adapter's rows,
        // in that order.
        BusProvider.getBus().subscribe(this,new RxBus.Callback<LogInMessage>(){
            @Override
            public void onEvent(LogInMessage logInMessage) {
                showUserInfo();//加载用户数据
                getP().getUserData(false);//重新加载用户数据
                getP().refreshPersonAdapter();//重新刷新我的模块数据
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>(){
            @Override
            public void onEvent(EventMessage eventMessage) {
                // Tag 1 refreshes the header and reloads user data without rebuilding the adapter.
                // Tag 5 fetches the unread count, but only while logged in. Other tags are
                // ignored.
                if (eventMessage.getTag()==1){
                    showUserInfo();
                    getP().getUserData(false);//重新加载用户数据
                }else if (eventMessage.getTag()== 5){//更新未读数
                    if (UserCenter.isLogIn()){
                        getP().getUnReadCount();
                    }
                }
            }
        });
    }
}
