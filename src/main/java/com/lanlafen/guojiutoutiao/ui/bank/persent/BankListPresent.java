/*
 * Sends a single list request for BankListActivity, keyed by the given id, and keeps the loading
 * indicator shown until a callback arrives.
 */
package com.lanlafen.guojiutoutiao.ui.bank.persent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.Advertising_contentbean;
import com.lanlafen.guojiutoutiao.ui.bank.BankListActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

public class BankListPresent extends XPresent<BankListActivity> {
    /**
     * The id is sent as advert_id; limit and page are fixed strings, so every call asks for the
     * same slice.
     */
    public void getBankList(String id) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.alipay.findDspAcct");
        params.setData("advert_id", id);
        params.setData("limit", "1");
        params.setData("page", "30");
        Api.getGankService().getMsgDataList(params.getParamsString())
                .compose(XApi.<BaseModel<Advertising_contentbean>>getApiTransformer())
                .compose(XApi.<BaseModel<Advertising_contentbean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Advertising_contentbean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // Reads NetError.getMessage(), whereas the withdraw and statistics
                        // presenters read getmsg().
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<Advertising_contentbean> t) {
                        // Success only hides the loader; the response body is not handed to the
                        // view.
                        getV().hintLoging();
                    }
                });
    }
}
