/*
 * Shows the seller's account: a header of totals above a paged list of finance entries. The
 * presenter owns the list adapter and the loading. setHeaderData, shwNoDataBg and dropDown are the
 * public ways to update the screen. The first load and a pull to refresh request the list with
 * true, and scrolling to the end requests it with false. The withdraw button uses the header
 * stored by the last setHeaderData call.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AccountFlueItems;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.AccountFlueAdapter;
import com.lanlafen.guojiutoutiao.ui.bank.persent.AccountStatisticsPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

/**
 * Seller's account statistics: income totals (online / offline), the finance flow list, and the
 * withdrawal to a bank card with the current rate and balance.
 */
public class AccountingStatisticsActivity extends XActivity<AccountStatisticsPresent> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipe_refresh;
    private ImageView iv_nodata_bg;
    private TextView tv_finance_money;
    private TextView tv_online_money;
    private TextView tv_underline_money;
    private TextView tv_online_count;
    private TextView tv_underline_count;
    private AccountFlueAdapter flueAdapter;
    /**
     * Last data passed to setHeaderData; it is null until then, and the withdraw button checks it
     * before opening the withdrawal screen.
     */
    private AccountFlueItems header;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accounting_statistics;
    }

    @Override
    public AccountStatisticsPresent newP() {
        return new AccountStatisticsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout((Toolbar) findViewById(R.id.toolbar), R.mipmap.ic_arrow_back_white_24dp);
        ((TextView) findViewById(R.id.text_title)).setText("账务统计");
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        iv_nodata_bg = (ImageView) findViewById(R.id.iv_nodata_bg);
        tv_finance_money = (TextView) findViewById(R.id.tv_finance_money);
        tv_online_money = (TextView) findViewById(R.id.tv_online_money);
        tv_underline_money = (TextView) findViewById(R.id.tv_underline_money);
        tv_online_count = (TextView) findViewById(R.id.tv_online_count);
        tv_underline_count = (TextView) findViewById(R.id.tv_underline_count);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        flueAdapter = getP().getAccountFlueAdapter();
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        flueAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(flueAdapter);
        findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a header or a balance there is nothing to pass to the withdrawal screen,
                // so only a toast is shown.
                if (header == null || header.financeMoney == null) {
                    ToastUtils.showToast(AccountingStatisticsActivity.this, "暂无可提现金额");
                    return;
                }
                Intent intent = new Intent(AccountingStatisticsActivity.this, BankWithdrawActivity.class);
                // BankWithdrawActivity receives the rate and the withdrawable balance under these
                // two keys.
                intent.putExtra("rate", header.rate);
                intent.putExtra("maxWithMoney", header.financeMoney);
                startActivity(intent);
            }
        });
        // The first load passes true, as a pull to refresh does; only load-more passes false.
        getP().getAccountList(true);
    }

    @Override
    public void onRefresh() {
        getP().getAccountList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter is asked for more only while the adapter reports a load in progress.
        if (flueAdapter.isLoading()) {
            getP().getAccountList(false);
        }
    }

    public void dropDown() {
        // Ends the refresh spinner; nothing else in this class stops it.
        swipe_refresh.setRefreshing(false);
    }

    /**
     * null (no flow yet) shows zero totals.
     */
    public void setHeaderData(AccountFlueItems data) {
        header = data;
        // A null header and a null field both reach amountConversion as null, so that method
        // decides how an empty amount looks.
        tv_finance_money.setText(WithdrawTag.amountConversion(data == null ? null : data.financeMoney));
        tv_online_money.setText(WithdrawTag.amountConversion(data == null ? null : data.onlineMoney));
        tv_underline_money.setText(WithdrawTag.amountConversion(data == null ? null : data.underlineMoney));
        // Counts are shown as given, with "0" when the header or the count is missing.
        tv_online_count.setText(data == null || data.onlineCount == null ? "0" : data.onlineCount);
        tv_underline_count.setText(data == null || data.underlineCount == null ? "0" : data.underlineCount);
    }

    public void shwNoDataBg(boolean isNoData) {
        // GONE rather than INVISIBLE, so the placeholder takes no space when there is data.
        iv_nodata_bg.setVisibility(isNoData ? View.VISIBLE : View.GONE);
    }
}
