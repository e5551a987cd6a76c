/*
 * Shows a paged list of goods in a `RecyclerView`, using an adapter obtained from
 * `ShopGoodsLovePresent`. `initData` sets up the status bar, toolbar and layout manager, then
 * registers this activity for load-more before attaching the adapter. Each `onResume` reloads from
 * the first page, each load-more request asks for the next page, and `shwNoDataBg` switches the
 * empty-state view.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.ShopGoodsLovePresent;
import com.lanlafen.guojiutoutiao.ui.adapter.LoveGoodsAdapter;

/**
 * Implements `RequestLoadMoreListener` so the adapter calls back here when the list nears its end.
 */
public class ShopGoodsLoveActivity extends XActivity<ShopGoodsLovePresent> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.love_recyclerview)
    RecyclerView love_recyclerview;
    @BindView(R.id.view_no_data)
    View view_no_data;

    private LoveGoodsAdapter listAdapter;

    @Override
    public void initData(Bundle bundle) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        love_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is taken from the presenter rather than created here, so the presenter and
        // this screen share the same instance.
        listAdapter = getP().getLoveGoodsAdapter();
        listAdapter.setOnLoadMoreListener(this, love_recyclerview);
        love_recyclerview.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing `true` asks the presenter to load from the start. Returning to this screen
        // therefore always refreshes the whole list.
        getP().getLoveGoodsList(true);
    }

    @Override
    public ShopGoodsLovePresent newP() {
        return new ShopGoodsLovePresent();
    }


    @OnClick({
            R.id.img_back
    })
    public void onClick(View view) {
        // Only `img_back` is bound to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing `false` requests the next page instead of a reload.
        getP().getLoveGoodsList(false);
    }

    public void shwNoDataBg(boolean show) {
        // `GONE` rather than `INVISIBLE`, so a hidden empty-state view takes no layout space.
        view_no_data.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_goods_love;
    }

}
