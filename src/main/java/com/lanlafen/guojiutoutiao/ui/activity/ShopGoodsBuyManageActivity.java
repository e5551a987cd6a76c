/*
 * Builds an order-list screen with five tabs, each backed by a BuyGuoJiuListFragment created with
 * a code string and the tab's title. The title list and the fragment list are built in the same
 * order and passed together to HomeFragmentAdapter, so index n in one must match index n in the
 * other. No presenter is created for this screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.BuyGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsBuyManageActivity extends XActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.buy_order_vp)
    ViewPager buy_order_vp;
    @BindView(R.id.tab_title)
    TabLayout tab_title;

    private HomeFragmentAdapter homeFragmentAdapter;

    private List<String> fragmenttitle;
    private List<Fragment> fragmentList;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

        // Titles here and fragments below are matched by position, so adding a tab means adding to
        // both lists at the same index.
        fragmenttitle = new ArrayList<>();
        fragmenttitle.add("全部");
        fragmenttitle.add("待付款");
        fragmenttitle.add("待发货");
        fragmenttitle.add("待收货");
        fragmenttitle.add("退款");
        fragmentList = new ArrayList<>();
        // The first argument is a code string ("" for the first tab, then "1", "2", "3", "5"),
        // passed to the fragment unchanged; the second argument repeats the tab title.
        fragmentList.add(BuyGuoJiuListFragment.newInstance("", "全部"));
        fragmentList.add(BuyGuoJiuListFragment.newInstance("1", "待付款"));
        fragmentList.add(BuyGuoJiuListFragment.newInstance("2", "待发货"));
        fragmentList.add(BuyGuoJiuListFragment.newInstance("3", "待收货"));
        fragmentList.add(BuyGuoJiuListFragment.newInstance("5", "退款"));

        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, fragmenttitle);

        buy_order_vp.setAdapter(homeFragmentAdapter);
        buy_order_vp.setCurrentItem(0);
        // With the limit equal to the fragment count (5), all pages stay alive while the user
        // swipes, so each list is created once and not rebuilt when its tab is shown again.
        buy_order_vp.setOffscreenPageLimit(fragmentList.size());

        // Builds the tabs from the page titles of the adapter set above.
        tab_title.setupWithViewPager(buy_order_vp);
        TabLayoutUtil.setTabLayoutIndicator(tab_title, 13);
        TabLayoutUtil.setTabLayoutDivider(tab_title, 13);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_buy_manager;
    }

    /**
     * Returns null, so this screen has no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.img_back})
    public void imgBack() {
        finish();
    }
}
