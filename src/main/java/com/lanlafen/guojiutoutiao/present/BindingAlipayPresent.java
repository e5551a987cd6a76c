/*
 * Binds an Alipay account for BindingAlipayActivity in two calls. verAilPay submits the account
 * number and holder name for a check, and on success the user is told a verification code was
 * sent. addAilPay then sends the same details, the code and the user's id to bind the account. On
 * success the account number and name are returned to the activity in an Intent through
 * jumpActivity. Both calls show a loading indicator, hide it on either outcome, and toast the
 * error message on failure.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.ui.activity.BindingAlipayActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class BindingAlipayPresent extends XPresent<BindingAlipayActivity> {
    public void verAilPay( String name,String ailpay_no) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.cash.addAlipayCheck");
        // The account type is fixed to ALIPAY_LOGONID, and this endpoint uses dsp_alipay_* keys
        // where bindAli uses ali_* keys.
        params.setData("dsp_alipay_type", "ALIPAY_LOGONID");
        params.setData("dsp_alipay_no", ailpay_no);
        params.setData("dsp_alipay_name", name);
        Api.getGankService().getVerAilPay(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> value) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), "验证码发送成功");
                    }
                });
    }


    /**
     * name and ailpay_no are final because the success callback captures them to fill the result
     * Intent.
     */
    public void addAilPay(final String name, final String ailpay_no, String verCode) {
        getV().showLoging();
        RequestParams param = new RequestParams("com.api.v1.cash.bindAli");
        param.setData("ali_type", "ALIPAY_LOGONID");
        param.setData("ali_no", ailpay_no);
        param.setData("ali_name", name);
        // The user id comes from UserCenter rather than from a parameter, so a stored user is
        // required.
        param.setData("ali_user_id", UserCenter.getCcr_id());
        param.setData("code", verCode);

        Api.getGankService().getAddAilPay(param.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure hides loading and shows the error message, as in verAilPay.
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> value) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), "支付宝绑定成功");
                        // The Intent carries the bound account number and name under the same keys
                        // sent to the server.
                        Intent intent = new Intent();
                        intent.putExtra("ali_no", ailpay_no);
                        intent.putExtra("ali_name", name);
                        getV().jumpActivity(intent, 200, "1");

                    }
                });
    }
}
