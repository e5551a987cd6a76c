/*
 * Shows the daily-task screen: a list whose adapter the presenter supplies, an optional sign-in
 * header, and a login panel for logged-out users. initData sets up the list and, if the user is
 * logged in, asks the presenter for the task text and sign-in state; otherwise it shows the login
 * panel. setShowLogin builds the header from a DailyTaskBean and then requests config from the
 * presenter. A login bus message switches between the two states, and viewScrollTop scrolls the
 * list back to its start.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.present.HomeWealthPersent;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeWealthAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class HomeWealthFragment  extends XLazyFragment<HomeWealthPersent> implements View.OnClickListener {

    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    TextView text_title;
    RecyclerView wealth_recyclerview;
    LinearLayout lin_login;
    Button tv_homeorderlog;

    /**
     * This holds the presenter's adapter, so that setShowLogin can read its header count and add
     * the header.
     */
    private HomeWealthAdapter reListAdapter;


    public static HomeWealthFragment newInstance() {
        return new HomeWealthFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        tv_homeorderlog.setOnClickListener(this);
        text_title.setText("每日任务");
        wealth_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        reListAdapter = getP().getREListAdapter();
        wealth_recyclerview.setAdapter(reListAdapter);
        // A logged-out user sees only the login panel. A later login message makes the same two
        // presenter calls.
        if (UserCenter.isLogIn()){
            getP().getWealthText();
            getP().getIsSignIn();
        }
        else
            lin_login.setVisibility(View.VISIBLE);

        setEvent();


    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_wealth;
    }


    @Override
    public HomeWealthPersent newP() {
        return new HomeWealthPersent();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A header view is inflated fresh from the bean on every call, with the sign-in message, seven
     * day cells and a game entrance image.
     */
    public void setShowLogin(DailyTaskBean bean) {
        // The count is read before anything is added, so only a call made while there is no header
        // attaches one. Views built on later calls are not added.
        int headerLayoutCount = reListAdapter.getHeaderLayoutCount();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_wwalth_hander_greom, null);
        TextView tv_wealth_blacknu = (TextView) view.findViewById(R.id.tv_wealth_blacknu);
        LinearLayout line_login = (LinearLayout) view.findViewById(R.id.line_login);
        ImageView iv_game_entrance = (ImageView) view.findViewById(R.id.iv_game_entrance);

        // The coin figure comes from getCionCount, given the current sign count.
        tv_wealth_blacknu.setText("今日已签到，明日签到可获得"+bean.getCionCount(bean.getSignCount())+"美酒币");
        line_login.removeAllViews();
        int signCount = bean.getSignCount();
        // Seven day cells, for i from 1 to 7. Each has width 0 and weight 1, so they share the row
        // equally.
        for (int i = 1; i < 8; i++) {
            View login_day= LayoutInflater.from(getActivity()).inflate(R.layout.item_wealth_login_day, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            login_day.setLayoutParams(layoutParams);
            ImageView iv_back_nu = (ImageView) login_day.findViewById(R.id.iv_back_nu);
            TextView tv_black_has = (TextView) login_day.findViewById(R.id.tv_black_has);
            TextView tv_balck_nu = (TextView) login_day.findViewById(R.id.tv_balck_nu);
            TextView tv_day = (TextView) login_day.findViewById(R.id.tv_day);
            RelativeLayout rel_bg = (RelativeLayout) login_day.findViewById(R.id.rel_bg);
            tv_balck_nu.setText("+"+bean.getDayBlack(i));
            tv_day.setText(i+"天");
            // Days up to the sign count get the claimed look. For example, a signCount of 3 marks
            // days 1 to 3 and leaves 4 to 7 plain. Each cell is newly inflated, so there is no
            // earlier styling to reset in an else branch.
            if (signCount >= i) {
                iv_back_nu.setVisibility(View.GONE);
                tv_black_has.setVisibility(View.VISIBLE);
                rel_bg.setBackgroundResource(R.drawable.shape_wealth_ring);
                tv_balck_nu.setTextColor(getResources().getColor(R.color.wealth_text_hascolor));
                tv_day.setTextColor(getResources().getColor(R.color.wealth_text_hascolor));
            }
            line_login.addView(login_day);
        }

        ViewGroup.LayoutParams layoutParams = iv_game_entrance.getLayoutParams();
        // The height is 0.2 of the UIUtils.setwidth value minus 40dp. For example, 1080 minus a
        // 120px 40dp gives (1080 - 120) * 0.2 = 192px.
        layoutParams.height=(int) ((UIUtils.setwidth(getActivity()) - UIUtils.dp2px(40.0f)) * 0.200);
        iv_game_entrance.setLayoutParams(layoutParams);
        iv_game_entrance.setOnClickListener(this);

        if (headerLayoutCount < 1)
            reListAdapter.addHeaderView(view);
        getP().getGetinfconfig();
    }

    /**
     * The game entrance opens ShowWebActivity with the game URL, but only when
     * UserCenter.jumpLogIn returns true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_game_entrance:
                if (UserCenter.jumpLogIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                    intent.putExtra("data", "游戏");
                    intent.putExtra("url", StringUtils.getGameUrl());
                    startActivity(intent);
                }
                break;
            case R.id.tv_homeorderlog:
                // The login button starts LogInActivity only for a logged-out user; otherwise a
                // click does nothing.
                if (!UserCenter.isLogIn())
                    startActivity(new Intent(getActivity(), LogInActivity.class));
                break;
        }
    }
    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LogInMessage>() {
            @Override
            public void onEvent(LogInMessage login) {
                // The null checks cover a message that arrives after unbind has cleared the view
                // fields.
                if (login.isLogin) {
                    if (lin_login != null)
                        lin_login.setVisibility(View.GONE);
                    // The list is made visible again, and the task text and sign-in state are
                    // refetched, as in initData.
                    if (wealth_recyclerview != null)
                        wealth_recyclerview.setVisibility(View.VISIBLE);
                    getP().getWealthText();
                    getP().getIsSignIn();
                } else {
                    if (lin_login != null)
                        lin_login.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * This can be called while the views are unbound; the null check then skips the scroll.
     */
    public void viewScrollTop() {
        if(wealth_recyclerview!=null){
            wealth_recyclerview.scrollToPosition(0);
        }
    }
}
