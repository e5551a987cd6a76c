/*
 * Shows a shop's published goods as a two-column grid with pull-to-refresh and paging, and leaves
 * data work to the presenter. newInstance stores the type and shop ids. initData hands them to the
 * presenter, sets up the grid spacing, layout and listeners, takes the adapter from the presenter
 * and loads the first page. Refresh and load-more both go through getPublishGoodList, with true
 * from initData and onRefresh and false from load-more. dropDown and shwNoDataBg let other code
 * stop the spinner and toggle the empty image.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.ShopUserListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopUserDetialGJAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.GridItemDivider;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 商户
 */

public class ShopUserListFragment extends XFragment<ShopUserListPresent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView shop_recyclerview;
    ImageView iv_nodata_bg;
    SwipeRefreshLayout swipe_refresh;

    /**
     * Both the divider and the GridLayoutManager use this value, so the spacing and the column
     * count stay in step when it changes.
     */
    private static final int SpanCount = 2;
    private ShopUserDetialGJAdapter listAdapter;

    /**
     * The keys must match the ones initData reads; without this factory getArguments() is null
     * there.
     */
    public static ShopUserListFragment newInstance(String typeId, String shopId) {
        ShopUserListFragment mFragment = new ShopUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        bundle.putString("id", shopId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String typeId = getArguments().getString("type");
        String shopId = getArguments().getString("id");
        getP().setTypeId(typeId, shopId);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        // The 6 dp gap is converted to pixels for the current screen before the divider receives
        // it.
        shop_recyclerview.addItemDecoration(new GridItemDivider(SpanCount, ScreenUtils.dip2px(getActivity(), 6)));
        shop_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), SpanCount));
        listAdapter = getP().getSellerDetialGJAdapter();
        listAdapter.setOnLoadMoreListener(this, shop_recyclerview);
        shop_recyclerview.setAdapter(listAdapter);

        getP().getPublishGoodList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guojiu_seller_list;
    }

    @Override
    public ShopUserListPresent newP() {
        return new ShopUserListPresent();
    }

    @Override
    public void onRefresh() {
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // The list reloads only while the spinner is actually showing, which is the case when the
        // user pulled.
        if (swipe_refresh.isRefreshing()) {
            getP().getPublishGoodList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No page is requested unless the adapter is in its loading state.
        if (listAdapter.isLoading()) {
            getP().getPublishGoodList(false);
        }
    }

    /**
     * Stops the spinner; repeated calls do nothing.
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    public void shwNoDataBg(boolean bl) {
        iv_nodata_bg.setVisibility(bl ? View.VISIBLE : View.GONE);
    }
}
