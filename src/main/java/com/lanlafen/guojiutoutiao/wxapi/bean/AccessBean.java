/*
 * Carries the four fields of a WeChat token reply as Strings with read-only getters and no
 * setters; expires_in stays a String too, so any caller that needs a number has to parse it
 * itself.
 */
package com.lanlafen.guojiutoutiao.wxapi.bean;

/**
 * WeChat oauth2/access_token answer; errcode is set only on failure.
 */
public class AccessBean {

    private String access_token;
    private String expires_in;
    private String openid;
    private String errcode;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrcode() {
        return errcode;
    }
}
