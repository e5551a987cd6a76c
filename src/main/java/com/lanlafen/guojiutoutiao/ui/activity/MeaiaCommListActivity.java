/*
 * Shows the user's comments in a paged list with pull-to-refresh. A swipe down calls
 * getCommList(true), and scrolling near the end of the list calls getCommList(false). The
 * presenter supplies the adapter and reports back through pullUpOk, dropDown, nothingLeft and
 * noData. setRecylerview must run before the first load so that commAdapter exists for those
 * callbacks.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.MeaiaCommListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MeaiaCommListAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class MeaiaCommListActivity extends XActivity<MeaiaCommListPresent> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView img_no_data;
    private MeaiaCommListAdapter commAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("我的评论");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        setRecylerview();
        // Passing true requests a fresh first page, as onRefresh does; false asks for the next
        // page.
        getP().getCommList(true);

    }

    private void setRecylerview() {
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        // A local lookup of the same id as the bound field; this method uses the local variable
        // for setup.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        commAdapter = getP().getCommAdapter();
        commAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(commAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meaia_comm_list;
    }

    @Override
    public MeaiaCommListPresent newP() {
        return new MeaiaCommListPresent();
    }

    @Override
    public void onRefresh() {
        // Reloads only while the spinner is showing; dropDown hides it once the presenter has
        // finished.
        if (swipe_refresh.isRefreshing()) {
            getP().getCommList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only when the adapter is in its loading state.
        if (commAdapter.isLoading()) {
            getP().getCommList(false);
        }
    }

    public void pullUpOk(boolean isPull) {
        commAdapter.loadMoreComplete();
    }

    public void dropDown() {
        // Stops the refresh spinner after the presenter finishes a refresh; if it is not spinning,
        // nothing changes.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    public void nothingLeft() {
        commAdapter.loadMoreEnd();
    }


    public void noData(int visibile){
        img_no_data.setVisibility(visibile);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
