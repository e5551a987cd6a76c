/*
 * Shows a daily-task screen: a list whose adapter is obtained from the HomeWealthPersent
 * presenter, set up in initData along with the status bar, toolbar and title, followed by
 * presenter requests for wealth text and sign-in status. setShowLogin turns a DailyTaskBean into a
 * list header holding a seven-day sign-in strip and a game entrance image, then asks the presenter
 * for configuration. Clicks open the login screen when logged out, or a web page with the game URL
 * after a login check. The view fields are filled by WealthActivity_ViewBinding.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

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

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.present.HomeWealthPersent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeWealthAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class WealthActivity extends XActivity<HomeWealthPersent> implements View.OnClickListener {

    /**
     * Package-private and never assigned here, because WealthActivity_ViewBinding writes these
     * fields from the layout.
     */
    TextView text_title;

    Toolbar toolbar;

    RelativeLayout rel_status_bar;

    RecyclerView wealth_recyclerview;

    LinearLayout lin_login;

    Button tv_homeorderlog;

    private HomeWealthAdapter reListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_wealth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置透明状态
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        tv_homeorderlog.setOnClickListener(this);
        text_title.setText("每日任务");
        wealth_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter comes from the presenter, so the presenter and this screen work on the same
        // list instance.
        reListAdapter = getP().getREListAdapter();
        wealth_recyclerview.setAdapter(reListAdapter);
        getP().  getWealthText();
        getP().getIsSignIn();

    }

    @Override
    public HomeWealthPersent newP() {
        return new HomeWealthPersent();
    }

    // 登入操作
    public void setShowLogin(DailyTaskBean bean){
        // Counted before building the header, so only the first call adds one; later calls build
        // views that are never attached, and the first header stays on screen.
        int headerLayoutCount = reListAdapter. getHeaderLayoutCount();
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_wwalth_hander_greom, null);
        TextView tv_wealth_blacknu = (TextView)inflate. findViewById(R.id. tv_wealth_blacknu);
        LinearLayout line_login = (LinearLayout)inflate. findViewById(R.id. line_login);
        ImageView iv_game_entrance = (ImageView)inflate. findViewById(R.id. iv_game_entrance);
        iv_game_entrance.setOnClickListener(this);
        // Tomorrow's reward comes from getCionCount applied to the current sign-in count.
        tv_wealth_blacknu.setText("今日已签到，明日签到可获得"+bean.getCionCount(bean.getSignCount())+"美酒币");
        line_login.removeAllViews();

        int signCount = bean. getSignCount();

        // Days 1 to 7, each cell given width 0 and weight 1 so the seven share the row equally.
        for (int i = 1;i < 8;i++){
            View inflate_v = LayoutInflater.from(this).inflate(R.layout.item_wealth_login_day, null);
            inflate_v.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView iv_back_nu = (ImageView)inflate_v. findViewById(R.id. iv_back_nu);
            TextView tv_black_has = (TextView)inflate_v. findViewById(R.id. tv_black_has);
            TextView tv_balck_nu = (TextView)inflate_v. findViewById(R.id. tv_balck_nu);
            TextView tv_day = (TextView)inflate_v.findViewById(R.id.tv_day);
            RelativeLayout rel_bg = (RelativeLayout)inflate_v.findViewById(R.id. rel_bg);

            tv_balck_nu.setText("+"+ bean. getDayBlack(i));

            tv_day.setText(i+"天");

            // Days up to the sign-in count get the claimed look; for example, with signCount 3,
            // days 1 to 3 are marked and days 4 to 7 keep the layout's default.
            if (signCount >=i){
                iv_back_nu.setVisibility(View.GONE);

                tv_black_has.setVisibility(View.VISIBLE);
                rel_bg.setBackgroundResource(R.drawable.shape_wealth_ring);
                tv_balck_nu.setTextColor(getResources().getColor(R.color. wealth_text_hascolor));
                tv_day.setTextColor(getResources().getColor(R.color. wealth_text_hascolor));
            }
            line_login.addView(inflate_v);
        }

        if(headerLayoutCount < 1)
        reListAdapter.addHeaderView(inflate);
        getP().  getGetinfconfig();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_homeorderlog:
                //登录
                if (!UserCenter.isLogIn()) {
                    startActivity(new Intent(this, LogInActivity.class));
                }
                break;
            case R.id. iv_game_entrance:
                // When UserCenter.jumpLogIn returns false the click stops here.
                if(!UserCenter.jumpLogIn(this)) return;
                Intent web_intent = new Intent(this, ShowWebActivity.class);
                // The "data" extra carries the page title and "url" carries the game address from
                // StringUtils.
                web_intent.putExtra("data","游戏");
                web_intent.putExtra("url", StringUtils.getGameUrl());
                startActivity(web_intent);
            break;
            default:
                break;
        }
    }

    public void viewScrollTop(){
        // The field is null before binding and after unbind, so the call is skipped in those
        // states.
        if (wealth_recyclerview!=null) {
            wealth_recyclerview.scrollToPosition(0);

        }
    }
}
