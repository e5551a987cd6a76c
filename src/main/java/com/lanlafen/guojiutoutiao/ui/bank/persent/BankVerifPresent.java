/*
 * Binds a new bank card for BankVerifActivity in two steps: getCode asks the server to send an SMS
 * code to a phone number, and getBankVerif submits the card details together with that code. Both
 * requests go to the shop base URL, show the loading indicator first and hide it in every
 * callback.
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.Advertising_contentbean;
import com.lanlafen.guojiutoutiao.ui.bank.BankVerifActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class BankVerifPresent extends XPresent<BankVerifActivity> {
    /**
     * The owner id comes from UserCenter rather than from the caller; the other parameters map one
     * to one onto the cbc_ keys that BanckCardBean.ItemsBean later reads back.
     */
    public void getBankVerif(String number, String bank_name, String name, String branch_name, String bankCode, String phone, String code) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.finance.addBank");
        params.setData("cbc_ccr_id", UserCenter.getCcr_id());
        params.setData("cbc_card_no", number);
        params.setData("cbc_bank_name", bank_name);
        params.setData("cbc_branch_name", branch_name);
        // The address is always sent empty and the subbranch field is a fixed text, so the caller
        // can set neither.
        params.setData("cbc_bank_address", "");
        params.setData("cbc_subbranch_bank", "借记卡");
        params.setData("cbc_bank_code", bankCode);
        params.setData("cbc_name", name);
        params.setData("cbc_mobile", phone);
        params.setData("smscode", code);
        Api.getGankService(Api.API_BASE_URL_SHOP).getMsgDataList(params.getParamsString())
                .compose(XApi.<BaseModel<Advertising_contentbean>>getApiTransformer())
                .compose(XApi.<BaseModel<Advertising_contentbean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Advertising_contentbean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<Advertising_contentbean> t) {
                        getV().hintLoging();
                        // On success the server's message is shown as a toast, then the view moves
                        // on through goVerifSuccess; the parsed body is not otherwise read.
                        ToastUtils.showToast(getV(),t.getErrorMsg());
                        getV().goVerifSuccess();
                    }
                });

    }

    /**
     * Only requests the SMS; the code the user types is passed later to getBankVerif as its last
     * argument.
     */
    public void getCode(String mobile) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.customer.sendsmscode");
        params.setData("mobile", mobile);
        params.setData("type", "bCode");
        Api.getGankService(Api.API_BASE_URL_SHOP).getCode(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // Both outcomes are reported with fixed toast text, and the server's error
                        // message is not shown.
                        getV().showToast("获取验证码失败");
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> t) {
                        getV().hintLoging();
                        getV().showToast("验证码已发");
                    }
                });
    }
}
