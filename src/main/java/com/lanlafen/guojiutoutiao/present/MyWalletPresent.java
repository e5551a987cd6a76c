/*
 * Feeds MyWalletActivity with the wallet balance and a paged list of transaction records.
 * getAdapter must be called before SelectMyWallentList, because the list callbacks add rows to the
 * adapter it stores. The balance request is independent and only reports cw_balance to the view.
 * The list uses the page field, which is reset on pull-down and advanced on load-more. It asks the
 * view to stop loading more once the rows held reach the server count.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.WalletBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.TradDetailed;
import com.lanlafen.guojiutoutiao.net.entity.wealth.TradDetailedList;
import com.lanlafen.guojiutoutiao.ui.activity.MyWalletActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MyWalletAdapter;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class MyWalletPresent extends XPresent<MyWalletActivity> {

    private int page = 1;
    /**
     * Set by getAdapter; the list callbacks and showDataBg read it.
     */
    private MyWalletAdapter myWalletAdapter;

    /**
     * Replaces the stored adapter on each call, so only the most recently returned instance
     * receives data.
     */
    public MyWalletAdapter getAdapter() {
        ArrayList<TradDetailed> tradDetaileds = new ArrayList<>();
        myWalletAdapter = new MyWalletAdapter(R.layout.trad_adapter, tradDetaileds);
        return myWalletAdapter;
    }

    /**
     * 查询钱包余额
     */
    public void SelectMyWallentCount() {
        RequestParams requestParams = new RequestParams("com.api.v1.wallet.showBalance");
        // Both user_id and customer_id are filled from the stored mobile number.
        requestParams.setData("user_id", UserCenter.getCcr_mobile());
        requestParams.setData("customer_id", UserCenter.getCcr_mobile());
        Api.getGankService().getWallet(requestParams.getParamsString())
                .compose(XApi.<BaseModel<WalletBean>>getApiTransformer())
                .compose(XApi.<BaseModel<WalletBean>>getScheduler())
                .compose(getV().<BaseModel<WalletBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WalletBean>>() {
                    @Override
                    public void onNext(BaseModel<WalletBean> walletBeanBaseModel) {
                        // Any exception while reading the response, such as a null data object, is
                        // printed and the balance display is left unchanged.
                        try {
                            WalletBean walletBean = walletBeanBaseModel.getData();
                            // 显示金额
                            getV().showWalletNu(walletBean.cw_balance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }


    public void SelectMyWallentList(final boolean isDrow) {
        //判断是否是下拉刷新
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }

        RequestParams requestParams = new RequestParams("com.api.v1.wallet.walletFlow.showCustFlow");
        requestParams.setData("customer_id", UserCenter.getCcr_mobile());
        // Empty start and end times are sent, with 10 records per page and the page number as a
        // string.
        requestParams.setData("start_time", "");
        requestParams.setData("end_time", "");
        requestParams.setData("page_number", page + "");
        requestParams.setData("page_limit", "10");
        Api.getGankService().getWalletList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<TradDetailedList>>getApiTransformer())
                .compose(XApi.<BaseModel<TradDetailedList>>getScheduler())
                .compose(getV().<BaseModel<TradDetailedList>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<TradDetailedList>>() {
                    @Override
                    public void onNext(BaseModel<TradDetailedList> tradDetailedModel) {
                        TradDetailedList tradDetailedList = tradDetailedModel.getData();
                        if (tradDetailedList != null && tradDetailedList.wf_items != null) {
                            ArrayList<TradDetailed> wf_items = tradDetailedList.wf_items;
                            if (isDrow) {
                                myWalletAdapter.setNewData(wf_items);
                                getV().dropDown();
                            } else {
                                myWalletAdapter.addData(wf_items);
                                // Tells the view whether more rows may remain. With count 25,
                                // after a refresh of 10, the load-more pages reach 20 (true) and
                                // then 25 (false).
                                getV().pullUpOk(myWalletAdapter.getData().size() < tradDetailedList.count);
                            }
                            //判断是否全部拉取成功
                            if (myWalletAdapter.getData().size() >= tradDetailedList.count || (wf_items.size() == 0)) {
                                getV().nothingLeft();
                            }
                        } else {
                            // Missing data or a missing record list counts as the end of the list.
                            getV().nothingLeft();
                        }
                        showDataBg();
                    }

                    // List failures show no message: dropDown is not called, and a failed
                    // load-more steps the page back so it is requested again.
                    @Override
                    protected void onFail(NetError e) {
                        if (!isDrow) {
                            page--;
                            myWalletAdapter.loadMoreFail();
                        }
                    }
                });

    }


    /**
     * Shows the no-data background when the adapter is empty; when it holds rows, the background
     * is left as it is.
     */
    private void showDataBg() {
        if (myWalletAdapter != null && myWalletAdapter.getItemCount() <= 0) {
            getV().shwNoDataBg(true);
        }
    }
}
