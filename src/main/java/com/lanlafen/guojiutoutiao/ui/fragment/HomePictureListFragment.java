/*
 * Shows one picture category as a two-column staggered grid with pull-to-refresh and load-more.
 * initData passes the category ID from the "type" argument to the presenter, attaches the
 * presenter's adapter and loads the first page. Refresh and load-more then request the first page
 * or the next one. Results come back through dropDown, which stops the spinner, and shwNoDataBg,
 * which swaps the grid for the empty-state image.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.HomePictureListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaPictureListAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.StaggeredDivider;

public class HomePictureListFragment  extends XLazyFragment<HomePictureListPresent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.infor_recyclerview)
    RecyclerView infor_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private MediaPictureListAdapter listAdapter;
    @BindView(R.id.iv_nodata_bg) ImageView iv_nodata_bg;
    /**
     * title is stored under "type" and becomes the picture type ID in initData;
     * HomePictureFragment passes each category's it_id here.
     */
    public static HomePictureListFragment newInstance(String title, String id, String entertype) {
        HomePictureListFragment pictureListFragment = new HomePictureListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        bundle.putString("id", id);
        pictureListFragment.setArguments(bundle);
        return pictureListFragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        String typeid = getArguments().getString("type");
        getArguments().getString("id");
        // Set before the first fetch below, so the presenter knows which category to request.
        getP().setPictureType(typeid);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        // Two columns stacked vertically; items keep their own heights instead of lining up in
        // rows.
        infor_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        infor_recyclerview.addItemDecoration(new StaggeredDivider(getActivity(), 3));
        listAdapter = getP().getPictureListAdapter();
        listAdapter.setOnLoadMoreListener(this, infor_recyclerview);
        infor_recyclerview.setAdapter(listAdapter);
        getP().getPictureTypeList(true);
    }
    @Override
    public HomePictureListPresent newP() {
        return new HomePictureListPresent();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_picture_list;
    }
    /**
     * Stops the spinner, and does nothing when no refresh is running.
     */
    public void dropDown(){
        if (swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
    }
    public void shwNoDataBg(boolean isNoData) {
        // Unlike the feed list, the whole refresh layout is hidden while the empty image shows, so
        // pull-to-refresh cannot be used until shwNoDataBg(false) brings it back.
        swipe_refresh.setVisibility(!isNoData?View.VISIBLE:View.GONE);
        iv_nodata_bg.setVisibility(!isNoData?View.GONE:View.VISIBLE);
    }
    @Override
    public void onRefresh() {
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Loads the first page (true) only while the spinner is showing.
        if (swipe_refresh.isRefreshing()){
            getP().getPictureTypeList(true);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page (false) only while the adapter reports that it is in its loading
        // state.
        if (listAdapter.isLoading()) {
            getP().getPictureTypeList(false);
        }
    }
}
