/*
 * Shows one paged list of home feed items for a column whose IDs arrive as fragment arguments.
 * initData hands those IDs to the presenter, puts the presenter's adapter into a vertical
 * RecyclerView and starts the first load. Pull-to-refresh and load-more then ask the presenter for
 * the first page or the next one. The presenter reports back through pullUpOk, dropDown,
 * nothingLeft, shwNoDataBg and reScrollTop, which adjust only the adapter's load-more footer, the
 * refresh spinner, the empty-state image and the scroll position.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.HomeInforListPersent;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaHomeListAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class HomeInforListFragmet extends XLazyFragment<HomeInforListPersent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.infor_recyclerview)
    RecyclerView infor_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private MediaHomeListAdapter infoAdapter;
    @BindView(R.id.iv_nodata_bg) ImageView iv_nodata_bg;
    /**
     * The first argument is saved under "type" and the second under "id"; initData reads these two
     * keys back.
     */
    public static HomeInforListFragmet newInstance(String videocolumn_id, String entertype, String title) {
        HomeInforListFragmet fragmet = new HomeInforListFragmet();
        Bundle bundle = new Bundle();
        bundle.putString("type", videocolumn_id);
        bundle.putString("id", entertype);
        fragmet.setArguments(bundle);
        return fragmet;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        String videocolumn_type = getArguments().getString("type");
        String entertype = getArguments().getString("id");
        // Runs before getInfoListData below, so the presenter has the column IDs before the first
        // fetch.
        getP().setTypeId(videocolumn_type,entertype);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        infor_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        infor_recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        infoAdapter = getP().getInfoAdapter();
        infoAdapter.setOnLoadMoreListener(this, infor_recyclerview);
        infor_recyclerview.setAdapter(infoAdapter);
        // For column types "100", "101" and "102" the swipe gesture is switched off, so those
        // lists load only through the first call and load-more. The type argument must be non-null
        // here because equals is called on it.
        if (videocolumn_type.equals("102")||videocolumn_type.equals("100")||videocolumn_type.equals("101")){
            swipe_refresh.setEnabled(false);
        }
        getP().getInfoListData(true);
    }
    @Override
    public HomeInforListPersent newP() {
        return new HomeInforListPersent();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_infor_list;
    }
    @Override
    public void onRefresh() {
        // Hides the empty-state image as soon as the user pulls, so the list shows while it
        // reloads.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Fetches only while the spinner is showing, and true asks for the first page again.
        if (swipe_refresh.isRefreshing()){
            getP().getInfoListData(true);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page (false) only while the adapter reports that it is in its loading
        // state.
        if (infoAdapter.isLoading()) {
            getP().getInfoListData(false);
        }
    }
    public void pullUpOk(boolean isRefreshing){
        infoAdapter.loadMoreComplete();
    }
    public void dropDown(){
        if (swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
    }
    public void nothingLeft(){
        infoAdapter.loadMoreEnd();
    }
    /**
     * true shows the empty-state image and false hides it; the list itself stays visible either
     * way.
     */
    public void shwNoDataBg(boolean isNoData) {
        iv_nodata_bg.setVisibility(isNoData?View.VISIBLE:View.GONE);
    }
    public void reScrollTop(int position) {
        infor_recyclerview.scrollToPosition(0);
    }
}
