/*
 * Shows the invitation earnings list. The toolbar gets a back arrow and the title is set. The
 * RecyclerView gets a vertical linear layout and the adapter from the presenter, so filling and
 * refreshing the list happen in the presenter.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.ShopInviteProfitPresent;

/**
 * Shop invitation earnings list; the presenter supplies the adapter.
 */
public class ShopInviteProfitctivity extends XActivity<ShopInviteProfitPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_invite_profit;
    }

    @Override
    public ShopInviteProfitPresent newP() {
        return new ShopInviteProfitPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout((Toolbar) findViewById(R.id.toolbar), R.mipmap.ic_arrow_back_white_24dp);
        ((TextView) findViewById(R.id.text_title)).setText("邀请收益");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager is set before the adapter, because a RecyclerView without one lays
        // out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getP().getInviteProfitAdapter());
    }
}
