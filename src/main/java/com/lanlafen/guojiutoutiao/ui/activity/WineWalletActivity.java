/*
 * Shows the coin wallet screen as a pull-to-refresh list whose header holds the balance, an
 * exchange-rate line and a chart, with WineWalletPersent supplying the data. initData sets up the
 * toolbar and the list, then calls onRefresh, which asks the presenter for the balance, block
 * info, rate and first page of entries. The presenter reports back through the public methods
 * setAreadyBlock, setRate, walletList, hindLoad and enableLoad, which write into the header views
 * or the list. setListView must run before onRefresh, since the refresh uses xListView and the
 * presenter callbacks write into header views created there.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.WineWalletPersent;
import com.lanlafen.guojiutoutiao.ui.view.ReceiveCoinDialog;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.widget.ChartView;
import com.lanlafen.guojiutoutiao.widget.XListview.XListView;

public class WineWalletActivity extends XActivity<WineWalletPersent> implements View.OnClickListener, XListView.IXListViewListener {
    Toolbar toolbar;
    TextView text_title;
    XListView xListView;
    private TimeUtil timeUtil;
    private TextView tv_balance_number,tv_winemanifestation,tv_getmore_coin,tv_exchange,tv_item_winelist;
    private ChartView wall_chartview;
    private ReceiveCoinDialog receiveCoinDialog;
    @Override
    public int getOptionsMenuId() {
        return R.menu.wine_wallet_menu;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wine_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("美酒币");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        // Must be created before onRefresh, which stamps the list's refresh time with it.
        timeUtil=new TimeUtil();
        setListView();
        onRefresh();
    }

    private void setListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_winehead_wallet, null);
        tv_balance_number = (TextView) view.findViewById(R.id.tv_balance_number);
        tv_winemanifestation = (TextView) view.findViewById(R.id.tv_winemanifestation);
        tv_getmore_coin = (TextView) view.findViewById(R.id.tv_getmore_coin);
        tv_exchange = (TextView) view.findViewById(R.id.tv_exchange);
         tv_item_winelist = (TextView) view.findViewById(R.id.tv_item_winelist);
        wall_chartview = (ChartView) view.findViewById(R.id.wall_chartview);
        tv_winemanifestation.setOnClickListener(this);
        tv_getmore_coin.setOnClickListener(this);
        xListView = (XListView) findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);// 设置刷新
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);// 设置加载更多
        xListView.addHeaderView(view);
        // The presenter supplies the adapter, so the list rows come from the presenter rather than
        // this activity.
        xListView.setAdapter(getP().getWInAdapter(this));

    }

    @Override
    public WineWalletPersent newP() {
        return new WineWalletPersent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item only opens the dialog; the event still goes on to the base class.
        if(item.getItemId()==R.id.right){
            showCouDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCouDialog() {
        // The dialog is built once and reused, so the token listener is attached only the first
        // time.
        if(receiveCoinDialog==null){
            receiveCoinDialog=new ReceiveCoinDialog(this);
            receiveCoinDialog.setOnDialogCoinData(new ReceiveCoinDialog.OnDialogCoinData() {
                @Override
                public void onCoinData(String token) {
                    // An empty token only shows a toast and sends no request.
                    if(!TextUtils.isEmpty(token)){
                        getP().getDesBlock(token);
                    }else{
                        ToastUtils.showToast(WineWalletActivity.this,"输入的串码不能为空");
                    }
                }
            });
        }
        receiveCoinDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the in-app web page with empty data and sharing turned off.
            case R.id.tv_getmore_coin:
                Intent intent=new Intent(this, ShowWebActivity.class);
                intent.putExtra("url","http://www.sample-site.example/wineStrategy.html");
                intent.putExtra("data","");
                intent.putExtra("isShare",false);
                startActivity(intent);
                break;
            case R.id.tv_winemanifestation:
                Intent intent1=new Intent(this,WithdrawActivity.class);
                // WithdrawActivity reads this extra with getStringExtra and formats it with
                // WithdrawTag.amountConversion.
                intent1.putExtra("coinnumber",getP().areadyBlock);
                startActivity(intent1);
                break;

        }
    }

    @Override
    public void onRefresh() {
        // The refresh passes true to getBalanceList and onLoadMore passes false; the other three
        // requests only run on refresh.
        getP().getBalance();
        getP().getBlockInfo();
        getP().getRate();
        getP().getBalanceList(true);
        // The time is stamped when the requests are sent, not when their results arrive.
        xListView.setRefreshTime(timeUtil.getNowTime());
    }

    @Override
    public void onLoadMore() {
        getP().getBalanceList(false);
    }

    public void setAreadyBlock(String text,String balance){
        // Only text is shown; the balance argument is not read.
        tv_balance_number.setText(WithdrawTag.amountConversion(text));
    }

    public void finshw(){
        finish();
    }

    public void setRate(String[] dayes,String[] daynums) {
        // The last entry of daynums is the current rate, e.g. {"90","100"} shows 100; an empty
        // array throws ArrayIndexOutOfBoundsException.
        tv_exchange.setText("通常情况下"+daynums[daynums.length-1]+"美酒币=1元");
        // Labels and values are paired by index, so both arrays should be the same length.
        wall_chartview.setxLabel(dayes);
        wall_chartview.setData(daynums);
        wall_chartview.fresh();
    }

    /**
     * 美酒币规则积分流水
     */
    public void walletList(boolean isEmpty) {
        // The header label is hidden whatever isEmpty holds.
        tv_item_winelist.setVisibility(View.GONE);
    }

    public void hindLoad(){
        // Both indicators are stopped because the presenter calls this after a refresh or a
        // load-more alike.
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    public void enableLoad(boolean enable){
        xListView.setPullLoadEnable(enable);
    }

    public void setBalnText(String ballen){

    }

}
