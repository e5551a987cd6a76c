/*
 * Lazily loaded purchase-order list, filtered by a type and id passed as arguments, with
 * pull-to-refresh and paged load-more. The presenter owns the adapter and the data. The fragment
 * wires the RecyclerView to that adapter, starts the first load, and exposes dropDown and
 * shwNoDataBg to stop the refresh spinner and toggle the empty-state image. RxBus subscriptions
 * route order-update messages and payment results to the presenter's refresh methods.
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
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopBuyOrderUpdateMessage;
import com.lanlafen.guojiutoutiao.pay.PayCallbackS;
import com.lanlafen.guojiutoutiao.present.BuyGuoJiuListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.BuyGJOrderAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

public class BuyGuoJiuListFragment extends XLazyFragment<BuyGuoJiuListPresent> implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView buy_recyclerview;
    SwipeRefreshLayout swipe_refresh;
    ImageView iv_nodata_bg;
    private BuyGJOrderAdapter listAdapter;

    /**
     * Stores type and id in the arguments Bundle so they survive fragment recreation; initData
     * reads them back by the same keys.
     */
    public static BuyGuoJiuListFragment newInstance(String type, String id) {
        BuyGuoJiuListFragment myFragment = new BuyGuoJiuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getArguments().getString("type");
        String id = getArguments().getString("id");
        // Filter values must reach the presenter before the getBuyOrderList call below.
        getP().setTypeId(type, id);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        buy_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter comes from the presenter so the presenter can push data into it directly.
        // The load-more listener is bound to the RecyclerView before the adapter is attached.
        listAdapter = getP().getBuyGJOrderAdapter();
        listAdapter.setOnLoadMoreListener(this, buy_recyclerview);
        buy_recyclerview.setAdapter(listAdapter);
        // true starts from the first page, as onRefresh does; onLoadMoreRequested passes false for
        // the next page.
        getP().getBuyOrderList(true);
        setEvent();
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ShopBuyOrderUpdateMessage>() {
            @Override
            public void onEvent(ShopBuyOrderUpdateMessage eventMessage) {
                // Tag 1 deletes, 2 refreshes a single order by its two message values, and 3
                // reloads the paid-order list; any other tag is ignored.
                if (eventMessage.getTag() == 1) {//取消订单
                    getP().deleteOrder(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 2) {
                    getP().refreshOrderList(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 3) {
                    getP().refreshPayOrderList();
                }

            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<PayMessage>() {
            @Override
            public void onEvent(PayMessage eventMessage) {
                PayCallbackS payResult = eventMessage.getVideoItem();
                // Only the exact pairs type "WX" or "Al" with result "OK" show a toast and
                // refresh; every other combination is ignored.
                if (payResult.getType().equals("WX") && payResult.getResult().equals("OK")) {
                    ToastUtils.showToast(getActivity(), "微信支付成功");
                    getP().refreshPayOrderList();
                } else if (payResult.getType().equals("Al") && payResult.getResult().equals("OK")) {
                    ToastUtils.showToast(getActivity(), "支付宝支付成功");
                    getP().refreshPayOrderList();
                }
            }
        });
    }

    @Override
    public BuyGuoJiuListPresent newP() {
        return new BuyGuoJiuListPresent();
    }

    @Override
    public void onRefresh() {
        // Hides the empty-state image before reloading so it does not linger over fresh results.
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads only while the layout is actually in its refreshing state.
        if (swipe_refresh.isRefreshing()) {
            getP().getBuyOrderList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only while the adapter reports a load in progress.
        if (listAdapter.isLoading()) {
            getP().getBuyOrderList(false);
        }
    }

    /**
     * Ends the pull-to-refresh spinner if it is still showing.
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * Shows or hides the empty-state image.
     */
    public void shwNoDataBg(boolean isShow) {
        iv_nodata_bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guojiu_buy_list;
    }

    /**
     * Returning true opts this fragment into the base class's event-bus handling.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
