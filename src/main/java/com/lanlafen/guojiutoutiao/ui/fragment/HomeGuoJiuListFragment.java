/*
 * Shows one page of a two-column grid of shop goods whose data, adapter and paging belong to a
 * HomeGuoJiuListPresent. newInstance stores type and id in the arguments, and initData reads them
 * back and hands them to the presenter. initData then sets up the grid, attaches the presenter's
 * adapter and requests with true; later load-more requests ask with false.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.HomeGuoJiuListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeGJShopAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.GridItemDivider;
import com.luck.picture.lib.tools.ScreenUtils;

public class HomeGuoJiuListFragment extends XLazyFragment<HomeGuoJiuListPresent> implements BaseQuickAdapter.RequestLoadMoreListener{
    RecyclerView shop_recyclerview;
    ImageView iv_nodata_bg;
    private static final int SpanCount = 2;
    private HomeGJShopAdapter listAdapter;

    public static HomeGuoJiuListFragment newInstance(String type,String id,String name) {
        HomeGuoJiuListFragment homeGuoJiuListFragment = new HomeGuoJiuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("id", id);
        homeGuoJiuListFragment.setArguments(bundle);
        return homeGuoJiuListFragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        String typePage = getArguments().getString("type");
        String typeId = getArguments().getString("id");
        getP().setTypeId(typePage,typeId);
        // The divider and the layout manager share SpanCount, so the divider spacing matches the
        // two columns. The 6dp gap is converted to pixels for the screen density.
        shop_recyclerview.addItemDecoration(new GridItemDivider(SpanCount, ScreenUtils.dip2px(getActivity(), 6)));
        shop_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), SpanCount));
        // The presenter owns and fills the adapter. The fragment only attaches it, together with
        // the load-more listener that calls back into onLoadMoreRequested.
        listAdapter = getP().getHomeGJShopAdapter();
        listAdapter.setOnLoadMoreListener(this, shop_recyclerview);
        shop_recyclerview.setAdapter(listAdapter);
        getP().getShopGoodsList(true);
    }

    @Override
    public HomeGuoJiuListPresent newP() {
        return new HomeGuoJiuListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_guojiu_list;
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for more only while the adapter reports that it is in its loading state; otherwise
        // the callback does nothing.
        if(listAdapter.isLoading()){
            getP().getShopGoodsList(false);
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // listAdapter stays null until initData runs, so a visibility change before setup triggers
        // no request.
        boolean ready = listAdapter != null;
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when a tab that initData has already set up is shown again, and requests with
        // true just like initData.
        if (isVisibleToUser && ready) {
            getP().getShopGoodsList(true);
        }
    }
    public void shwNoDataBg(boolean isShow){
        // Uses GONE rather than INVISIBLE, so the hidden image takes no layout space.
        iv_nodata_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
}
