/*
 * Presenter for the wallet screen. Each request builds RequestParams, sends it through the shared
 * Api service, pipes it through XApi's transformer and scheduler, binds it to the
 * WineWalletActivity lifecycle, and hands the result to the view's setters. getWInAdapter must run
 * before getBalanceList, because the list callbacks write straight into the adapter it creates.
 * The paging fields page and isLoadEnd carry over between list calls: a pull refresh restarts at
 * page 1 and turns load-more back on, while a load-more moves to the next page and steps back if
 * the request fails.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.AreadyBlockBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.ExchangeBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WineRatioBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WineRatioItemBean;
import com.lanlafen.guojiutoutiao.ui.activity.WineWalletActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.WineRatioAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * 钱包Persent
 */

public class WineWalletPersent extends XPresent<WineWalletActivity> {


    /**
     * Created only by getWInAdapter; getBalanceList dereferences it in its callback, so that
     * method must be called first.
     */
    private WineRatioAdapter wineRatioAdapter;
    /**
     * Public holder for the last unlocked amount received by getBlockInfo; it stays "0.00" until
     * that call succeeds.
     */
    public String areadyBlock = "0.00";
    /**
     * One-based page number sent to getBlocks; it is changed before each request rather than after
     * a response.
     */
    private int page = 1;
    /**
     * True while more pages may exist; set false once the adapter holds all count rows, so the
     * next pull refresh knows to re-enable load-more.
     */
    private boolean isLoadEnd = true;

    /**
     * Each call replaces the adapter, and later list loads fill only the newest one.
     */
    public WineRatioAdapter getWInAdapter(Context context) {
        wineRatioAdapter = new WineRatioAdapter(context);
        return wineRatioAdapter;
    }

    /**
     * 兑换能量
     */
    public void getDesBlock(String param) {
        // param is sent unchanged together with the user id and mobile; success only shows a toast
        // and refreshes no balance here.
        RequestParams params = new RequestParams("com.api.v1.block.desBlock");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("params", param);
        params.setData("mobile", UserCenter.getCcr_mobile());
        Api.getGankService()
                .getDesBlock(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        ToastUtils.showToast(getV(), "兑换成功");
                    }
                });
    }


    /**
     * 获取比率
     */
    public void getRate() {
        // Builds the rate chart: each returned item becomes one date label and one rate string at
        // the same index in two parallel arrays.
        RequestParams params = new RequestParams("com.api.v1.cash.getRate");
        params.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getRate(params.getParamsString())
                .compose(XApi.<BaseModel<ExchangeBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<ExchangeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ExchangeBean>>() {
                    // Failures are ignored, so the chart keeps whatever it showed before.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<ExchangeBean> model) {
                        ExchangeBean data = model.getData();
                        ArrayList<ExchangeBean.ExchangeItemBean> bean = data.getItem();
                        if (bean != null && bean.size() > 0) {
                            String[] date = new String[bean.size()];
                            String[] money = new String[date.length];
                            for (int i = 0; i < money.length; i++) {
                                ExchangeBean.ExchangeItemBean exchangeItemBean = bean.get(i);
                                String d = exchangeItemBean.getBr_date();
                                // Dates longer than 11 characters keep only indices 5 to 10 (six
                                // characters); for example, a 19-character timestamp is cut to
                                // those six. Shorter strings keep everything from index 5.
                                if(d.length()> 11){
                                    date[i] = d.substring(5,11);
                                } else {
                                    date[i] = d.substring(5);
                                }

                                money[i] = exchangeItemBean.getBr_rate();
                            }
                            // Called only for a non-empty item list; an empty or missing list
                            // leaves the chart untouched.
                            getV().setRate(date, money);
                        }
                    }
                });
    }

    /**
     * 获取已解锁和未解锁金额
     */
    public void getBlockInfo() {
        // Same getBlockInfo request with type "8" that WithdrawPresent.getDrawBlockInfo sends,
        // here routed through the getMissionDetails service method.
        RequestParams params = new RequestParams("com.api.v2.cash.getBlockInfo");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("type", "8");
        Api.getGankService()
                .getMissionDetails(params.getParamsString())
                .compose(XApi.<BaseModel<AreadyBlockBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<AreadyBlockBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AreadyBlockBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<AreadyBlockBean> model) {
                        AreadyBlockBean data = model.getData();
                        // Stored in the field before the view is updated, so the field always
                        // matches what the view last received.
                        areadyBlock = data.getAreadyBlock();
                        getV().setAreadyBlock(areadyBlock, data.getUnAreadyBlock());
                    }
                });
    }

    /**
     * 获取能量
     */
    public void getBalance() {
        // Energy balance comes from the getwinepower route, reached through the getCheckIn service
        // method and read from t_power.
        RequestParams params = new RequestParams("com.api.v1.winepower.getwinepower");
        params.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getCheckIn(params.getParamsString())
                .compose(XApi.<BaseModel<DailyTaskBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<DailyTaskBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<DailyTaskBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<DailyTaskBean> model) {
                        DailyTaskBean data = model.getData();
                        String power = data.getT_power();
                        getV().setBalnText(power);
                    }
                });
    }

    /**
     * 获取余额列表
     * @param isShowDraw 是否是下拉刷新
     */
    public void getBalanceList(final boolean isShowDraw) {
        // Example: after pages 1 and 2 are loaded, page is 2. A load-more sets it to 3, and a
        // failure puts it back to 2. A refresh sets it to 1 whatever it was.
        if(isShowDraw){
            page = 1;
        } else {
            page += 1;
        }
        // Only a refresh can undo the end-of-list state; load-more calls never re-enable loading.
        if(isShowDraw&&!isLoadEnd){
            isLoadEnd = true;
            getV().enableLoad(true);
        }

        RequestParams params = new RequestParams("com.api.v1.winepower.getBlocks");
        params.setData("user_id", UserCenter.getCcr_id());
        // Ten rows per page; data.count below is the server's total row count.
        params.setData("page", page);
        params.setData("limit", "10");
        Api.getGankService()
                .getRationList(params.getParamsString())
                .compose(XApi.<BaseModel<WineRatioBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<WineRatioBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WineRatioBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The loading indicator is hidden on both failure and success.
                        getV().hindLoad();
                        if (!isShowDraw) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onNext(BaseModel<WineRatioBean> model) {
                        getV().hindLoad();
                        WineRatioBean data = model.getData();
                        if (data != null) {
                            ArrayList<WineRatioItemBean> bean = data.getItem();
                            if (bean != null && bean.size() > 0) {
                                // A refresh replaces the adapter's rows, and a load-more appends
                                // to them.
                                if(isShowDraw){
                                    wineRatioAdapter.setArraylist(bean);
                                } else {
                                    wineRatioAdapter.addAllArraylist(bean);
                                }
                            } else {
                                // An empty page is reported with walletList(true), and page is not
                                // rolled back in that case.
                                getV().walletList(true);
                            }
                            // Example: with count 23, pages of 10, 10 and 3 bring the adapter to
                            // 23 rows, so load-more is switched off after the third page.
                            if(wineRatioAdapter.getCount() >= data.count){
                                getV().enableLoad(false);
                                isLoadEnd = false;
                            }
                            // Runs after every non-null response, even when no rows changed.
                            wineRatioAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void confirmReceipt() {

    }
}
