package com.lanlafen.guojiutoutiao.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts WeChat Pay with an order the server has already signed; the outcome comes back through
 * WXPayEntryActivity.
 */
public class WXPayUtils {

    private PaySignatureBean bean;

    public WXPayUtils(PaySignatureBean bean) {
        this.bean = bean;
    }

    public void toWXPayNotSign(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appid);
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.orderSign;
        api.sendReq(req);
    }
}
