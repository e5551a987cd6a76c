/*
 * Shows the user's published goods in three tabs: all, published and taken down. Each tab is a
 * PublishGuoJiuListFragment built from the pub_type extra and a status filter string. initData
 * builds the title and fragment lists in the same order, gives them to a HomeFragmentAdapter on
 * the ViewPager and links the TabLayout to it. imgBack closes the page.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.PublishGuoJiuListFragment;
import com.lanlafen.guojiutoutiao.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopPublishManageActivity extends XActivity {

    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    ViewPager publish_vp;
    TabLayout tab_title;


    private HomeFragmentAdapter homeFragmentAdapter;
    private List<Fragment> fragmentList;
    private List<String> fragmenttitle;
    /**
     * Starts as an empty string but is replaced by the Intent extra in initData, which is null
     * when the extra is missing.
     */
    private String pub_type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_publish_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        pub_type = getIntent().getStringExtra("pub_type");
        // The title at index i labels fragment i, so both lists must keep the same order and
        // length.
        fragmenttitle = new ArrayList<>();
        fragmenttitle.add("全部");
        fragmenttitle.add("已发布");
        fragmenttitle.add("已下架");


        fragmentList = new ArrayList<>();
        // The "all" tab passes the comma-joined filter "0,1,2"; the next two tabs pass "1" and
        // "2", matching the titles in the same order.
        fragmentList.add(PublishGuoJiuListFragment.newInstance(pub_type, "0,1,2"));
        fragmentList.add(PublishGuoJiuListFragment.newInstance(pub_type, "1"));
        fragmentList.add(PublishGuoJiuListFragment.newInstance(pub_type, "2"));

        // fragment分页
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, fragmenttitle);
        publish_vp.setAdapter(homeFragmentAdapter);
        publish_vp.setCurrentItem(0);
        // The limit equals the fragment count (3), which covers every page from any position, so
        // none of the three list fragments is destroyed when switching tabs.
        publish_vp.setOffscreenPageLimit(fragmentList.size());
        // Tabs take their labels from the adapter's titles, so this must run after setAdapter.
        tab_title.setupWithViewPager(publish_vp);
        TabLayoutUtil.setTabLayoutIndicator(tab_title,13);
        TabLayoutUtil.setTabLayoutDivider(tab_title,13);

    }

    @Override
    public Object newP() {
        return null;
    }

    public void imgBack() {
        finish();
    }

}
