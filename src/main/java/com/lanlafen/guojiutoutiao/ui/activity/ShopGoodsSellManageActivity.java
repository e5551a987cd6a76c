/*
 * Builds the seller's order management screen: a ViewPager of five SellGuoJiuListFragment pages
 * tied to a TabLayout. fragmenttitle and fragmentList are built in parallel and both go to
 * HomeFragmentAdapter, so index i in each must describe the same tab.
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
import com.lanlafen.guojiutoutiao.ui.fragment.SellGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建商家卖货管理页
 */

public class ShopGoodsSellManageActivity extends XActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    /**
     * Tab titles: all, awaiting payment, awaiting shipment, awaiting receipt and refund, in page
     * order.
     */
    private List<String> fragmenttitle;
    private List<Fragment> fragmentList;
    private HomeFragmentAdapter homeFragmentAdapter;
    @BindView(R.id.sell_order_vp)
    ViewPager sell_order_vp;
    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_sell_manager;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        fragmenttitle = new ArrayList<>();
        fragmenttitle.add("全部");
        fragmenttitle.add("待付款");
        fragmenttitle.add("待发货");
        fragmenttitle.add("待收货");
        fragmenttitle.add("退款");
        fragmentList = new ArrayList<>();
        // The first page passes an empty code and the rest pass "1", "2", "3" and "5"; a new tab
        // must be inserted at the same index in both lists.
        fragmentList.add(SellGuoJiuListFragment.newInstance("", fragmenttitle.get(0)));
        fragmentList.add(SellGuoJiuListFragment.newInstance("1", fragmenttitle.get(1)));
        fragmentList.add(SellGuoJiuListFragment.newInstance("2", fragmenttitle.get(2)));
        fragmentList.add(SellGuoJiuListFragment.newInstance("3", fragmenttitle.get(3)));
        fragmentList.add(SellGuoJiuListFragment.newInstance("5", fragmenttitle.get(4)));
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(),fragmentList,fragmenttitle);
        sell_order_vp.setAdapter(homeFragmentAdapter);
        sell_order_vp.setCurrentItem(0);
        // With the limit equal to the page count of 5, all five fragments are kept once created
        // instead of being destroyed when swiped far away.
        sell_order_vp.setOffscreenPageLimit(fragmentList.size());
        // Runs after setAdapter so the tabs come from the adapter's pages, and the TabLayoutUtil
        // calls follow once those tabs exist.
        tab_title.setupWithViewPager(sell_order_vp);
        TabLayoutUtil.setTabLayoutIndicator(tab_title, 13);
        TabLayoutUtil.setTabLayoutDivider(tab_title, 13);
    }

    @OnClick({R.id.img_back})
    public void imgBack(){
        finish();
    }
}
