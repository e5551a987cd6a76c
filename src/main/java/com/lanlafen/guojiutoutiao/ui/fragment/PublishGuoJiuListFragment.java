/*
 * Lists a user's published orders with pull-to-refresh and paging, while PublishGuoJiuListPresent
 * owns the adapter and the loading. newInstance stores a type and an id. initData passes them to
 * the presenter, picks the empty-list image from the type, requests the first page, and subscribes
 * to ShopPublishUpdateMessage events. The event handler either removes or refreshes a row through
 * the presenter.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopPublishUpdateMessage;
import com.lanlafen.guojiutoutiao.present.PublishGuoJiuListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.PublishGJOrderAdapter;

public class PublishGuoJiuListFragment extends XLazyFragment<PublishGuoJiuListPresent>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.publish_recyclerview)
    RecyclerView publish_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView iv_nodata_bg;

    public static PublishGuoJiuListFragment newInstance(String type, String id) {
        PublishGuoJiuListFragment fragment = new PublishGuoJiuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Unlike the person list fragments, the id here is stored under the key "id", and initData
        // reads it back under that key.
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Taken from the presenter in initData and null before that, so onLoadMoreRequested relies on
     * initData having run.
     */
    private PublishGJOrderAdapter listAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        String type=getArguments().getString("type");
        String id=getArguments().getString("id");
        // The presenter receives type and id before getPublishOrderList is first called.
        getP().setTypeId(type,id);

        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        publish_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = getP().getPublishGJOrderAdapter();
        listAdapter.setOnLoadMoreListener(this, publish_recyclerview);
        publish_recyclerview.setAdapter(listAdapter);
        // type must be non-null here or equals throws. "1" selects gj_no_publish_goods and any
        // other value selects gj_no_publish_needs.
        if (type.equals("1")){
            iv_nodata_bg.setImageResource(R.mipmap.gj_no_publish_goods);
        }
        else{
            iv_nodata_bg.setImageResource(R.mipmap.gj_no_publish_needs);
        }
        getP().getPublishOrderList(true);
        // The subscription starts after the first load is requested, so earlier events are not
        // received.
        setEvent();
    }

    private void setEvent() {
        // Listens for ShopPublishUpdateMessage, not EventMessage. Tag 1 goes to deleteOrder and
        // every other tag to refreshOrderList, and both pass mesg and mesg1.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ShopPublishUpdateMessage>() {
            @Override
            public void onEvent(ShopPublishUpdateMessage event) {
                if (event.getTag()==1){//删除订单
                    getP().deleteOrder(event.getMesg(),event.getMesg1());
                }
                else{//更新订单
                    getP().refreshOrderList(event.getMesg(),event.getMesg1());
                }
            }
        });
    }

    @Override
    public PublishGuoJiuListPresent newP() {
        return new PublishGuoJiuListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guojiu_publish_list;
    }

    @Override
    public void onRefresh() {
        // Hides the empty-data image before reloading; shwNoDataBg can show it again.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads from the first page only while the layout reports a refresh in progress.
        if (swipe_refresh.isRefreshing()) {
            getP().getPublishOrderList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter is in its loading state; false tells the
        // presenter to continue rather than restart.
        if (listAdapter.isLoading()) {
            getP().getPublishOrderList(false);
        }
    }

    /**
     * 结束下拉刷新
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }
    public void shwNoDataBg(boolean isShow){
        // true shows the image chosen in initData and false removes it from the layout with GONE.
        iv_nodata_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into the base class's event-bus handling.
        return true;
    }
}
