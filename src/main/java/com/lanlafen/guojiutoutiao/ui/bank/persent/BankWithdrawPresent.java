/*
 * Backs BankWithdrawActivity with three shop requests tied to the current user from UserCenter:
 * getBank loads the user's cards into the view, DelBank removes one, and cashApply submits a
 * withdrawal to a chosen card. Each shows the loading indicator before sending and hides it in
 * both callbacks; on success it then updates the view, shows a toast or closes the screen.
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
import com.lanlafen.guojiutoutiao.ui.bank.BankWithdrawActivity;
import com.lanlafen.guojiutoutiao.ui.bank.bean.BanckCardBean;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class BankWithdrawPresent extends XPresent<BankWithdrawActivity> {
    /**
     * The position is not sent to the server; it is only passed back to the view's
     * updateBankList(int) on success.
     */
    public void DelBank(String id, final int position) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.finance.delBank");
        params.setData("cbc_id", id);
        params.setData("cbc_ccr_id", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP).delBank(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // On failure the list is not updated and the server's message is shown.
                        ToastUtils.showToast(getV(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> t) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),"解绑成功！");
                        getV().updateBankList(position);
                    }
                });
    }

    public void getBank() {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.finance.getBank");
        params.setData("userId", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP).getBank(params.getParamsString())
                .compose(XApi.<BaseModel<BanckCardBean>>getApiTransformer())
                .compose(XApi.<BaseModel<BanckCardBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<BanckCardBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed load only hides the loader; no message is shown and the view's
                        // list is not touched.
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<BanckCardBean> t) {
                        getV().hintLoging();
                        // Passes the whole parsed BanckCardBean, whose items list may be null;
                        // this is the bean overload, not the int one used after a deletion.
                        getV().updateBankList(t.getData());
                    }
                });
    }

    /**
     * The amount string is sent as given, with no parsing here, so any format check must happen in
     * the caller.
     */
    public void cashApply(String trim, String bank_id) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.finance.cashApply");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("bank_id", bank_id);
        params.setData("money", trim);
        Api.getGankService(Api.API_BASE_URL_SHOP).CashApply(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> t) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),"提现成功！");
                        // Closing the activity after the toast ends the withdraw screen once the
                        // server accepts the request.
                        getV().finish();
                    }
                });
    }
}
