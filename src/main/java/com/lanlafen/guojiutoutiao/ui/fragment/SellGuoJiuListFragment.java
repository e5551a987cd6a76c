/*
 * Shows a paged list of sold orders for one shop and type in a pull-to-refresh list, and hands all
 * data work to the presenter. newInstance stores the type and shop ids as arguments. initData
 * passes them to the presenter, wires the refresh and load-more listeners, takes the adapter from
 * the presenter and asks for the first page. Bus messages about a changed order go to the
 * presenter, which either drops or reloads that order. dropDown and shwNoDataBg are public hooks
 * that stop the refresh spinner and toggle the empty-state image.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopSellOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.present.SellGuoJiuListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.SellGJOrderAdapter;

/**
 * 卖出国酒列表
 */

public class SellGuoJiuListFragment extends XLazyFragment<SellGuoJiuListPresent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are package-visible and non-final so the binding class in this package can
     * assign them and null them on unbind; they are null before binding and after it.
     */
    RecyclerView sell_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;

    /**
     * The presenter supplies this adapter; it is kept here so load-more can check its loading
     * state.
     */
    private SellGJOrderAdapter listAdapter;

    /**
     * The keys "type" and "id" must match those read in initData; a fragment built without this
     * factory has no arguments, so getArguments() there would be null.
     */
    public static SellGuoJiuListFragment newInstance(String typeId, String shopId) {
        SellGuoJiuListFragment mFragment = new SellGuoJiuListFragment();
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
        // The ids reach the presenter before the first request below.
        getP().setTypeId(typeId, shopId);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        sell_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = getP().getSellGJOrderAdapter();
        // Load-more is attached to this RecyclerView before setAdapter. The list is requested with
        // true here and in onRefresh, and with false only from load-more.
        listAdapter.setOnLoadMoreListener(this, sell_recyclerview);
        sell_recyclerview.setAdapter(listAdapter);

        getP().getSellOrderList(true);

        setEvent();
    }

    private void setEvent() {
        // This fragment is the subscriber, and both message fields are passed to the presenter
        // unchanged.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ShopSellOrderUpdateMessage>() {
            @Override
            public void onEvent(ShopSellOrderUpdateMessage message) {
                // tag 1 removes the order, any other tag refreshes it
                if (message.getTag() == 1) {
                    getP().deleteOrder(message.getMesg(), message.getMesg1());
                } else {
                    getP().refreshOrderList(message.getMesg(), message.getMesg1());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guojiu_sell_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public SellGuoJiuListPresent newP() {
        return new SellGuoJiuListPresent();
    }

    @Override
    public void onRefresh() {
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // SwipeRefreshLayout shows its spinner when the user pulls, so this guard lets only an
        // actual pull reload the list.
        if (swipe_refresh.isRefreshing()) {
            getP().getSellOrderList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // More is requested only while the adapter reports it is loading, so a stray callback does
        // not start another request.
        if (listAdapter.isLoading()) {
            getP().getSellOrderList(false);
        }
    }

    /**
     * Stops the spinner; the guard makes repeated calls harmless.
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * true shows the empty-state image and false hides it; onRefresh also hides it when each pull
     * starts.
     */
    public void shwNoDataBg(boolean bl) {
        iv_nodata_bg.setVisibility(bl ? View.VISIBLE : View.GONE);
    }
}
