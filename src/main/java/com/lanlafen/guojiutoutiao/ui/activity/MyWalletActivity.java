/*
 * Shows the wallet balance above a paged list of wallet records. MyWalletPresent owns and fills
 * the list adapter. initData requests the first page and the balance as two separate calls, and
 * load-more asks for further pages. The presenter answers through showWalletNu for the total,
 * pullUpOk to end a page load, and nothingLeft when no more pages exist.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.MyWalletPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MyWalletAdapter;
import com.lanlafen.guojiutoutiao.utils.Arith;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class MyWalletActivity extends XActivity<MyWalletPresent> implements  BaseQuickAdapter.RequestLoadMoreListener {
    TextView mywallet_money;
    RecyclerView recyclerView;
    private MyWalletAdapter adapter;
    Toolbar toolbar;
    TextView text_title;
    RelativeLayout rel_status_bar;
    View title_line;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        text_title.setText("钱包明细");
        title_line.setVisibility(View.GONE);
        setImmerseLayout(rel_status_bar, R.color.bg_top);
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        // The toolbar and status bar both use bg_top, with a white title and back arrow, so the
        // header reads as one block.
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg_top));

        setRecyclerView();
        // true asks for the first page; the balance is fetched by its own call.
        getP().SelectMyWallentList(true);
        getP().SelectMyWallentCount();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        // The adapter comes from the presenter, which fills it; the activity only attaches it and
        // registers itself as the load-more listener.
        adapter = getP().getAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public MyWalletPresent newP() {
        return new MyWalletPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }


    public void showWalletNu(String nu) {
        // Rounds the string to two decimals through Arith.roundString1 and prints the double as
        // is, so a whole amount such as 10 shows as "10.0" and 12.5 shows as "12.5".
        double nu1 = Arith.roundString1(nu, 2);
        mywallet_money.setText(""+nu1);
    }

    @Override
    public void onLoadMoreRequested() {
        // false asks the presenter for a further page rather than a reload.
        getP().SelectMyWallentList(false);

    }

    public void shwNoDataBg(boolean isShow) {

    }

    public void pullUpOk(boolean isOk) {
        // Ends the adapter's loading state so the next load-more can fire; isOk is not examined.
        adapter.loadMoreComplete();
    }
    public void nothingLeft() {
        // loadMoreEnd marks the list as complete, so the adapter stops asking for more pages.
        adapter.loadMoreEnd();
    }

    public void dropDown() {
    }

}
