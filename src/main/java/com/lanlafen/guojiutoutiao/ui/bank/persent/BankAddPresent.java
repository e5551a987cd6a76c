/*
 * Sends a card authentication request for BankAddActivity and reports the outcome through the
 * view's DateSetjie(code, message), hiding the loading indicator in both callbacks.
 */
package com.lanlafen.guojiutoutiao.ui.bank.persent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.ui.bank.BankAddActivity;

public class BankAddPresent extends XPresent<BankAddActivity> {
    /**
     * Shows the loader first; the parameter values are sent unchanged, with no checks here for
     * empty input.
     */
    public void addBankInfo(final String cardNo, String phone, String registerPhone, final String name, final String openBank) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.card.authBank");
        params.setData("acc_no", cardNo);
        params.setData("id_card", phone);
        params.setData("mobile", registerPhone);
        params.setData("cbc_bank_code", openBank);
        params.setData("id_holder", name);
        // Uses the service's default base URL, unlike the shop-URL calls made in BankVerifPresent
        // and BankWithdrawPresent.
        Api.getGankService().AuthBank(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // Code "-1" marks a failed request, so the view can tell it apart from the
                        // server code passed on success.
                        getV().DateSetjie("-1",error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> t) {
                        getV().hintLoging();
                        getV().DateSetjie(t.code,t.getData().getMsg());
                    }
                });
    }
}
