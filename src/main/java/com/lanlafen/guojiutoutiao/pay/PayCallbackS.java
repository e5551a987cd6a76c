package com.lanlafen.guojiutoutiao.pay;

/**
 * Outcome of a payment: type "WX" or "Al", result "OK", "CANCEL" or "err". Both start as "" so a
 * pending outcome compares as no match.
 */
public class PayCallbackS {

    private String type = "";
    private String result = "";
    private String errCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
