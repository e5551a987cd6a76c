/*
 * Holds a WeChat Pay order that the server has already signed. WXPayUtils, in the same package,
 * reads the package-private fields directly and copies them into a PayReq.
 */
package com.lanlafen.guojiutoutiao.pay;

/**
 * WeChat Pay order as signed by the server.
 */
public class PaySignatureBean {

    String appid;
    String noncestr;
    String partnerid;
    String prepay_id;
    String timestamp;
    /**
     * Goes into PayReq.sign as the server-made signature; the app does not sign the order itself.
     */
    String orderSign;
    String signData;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
