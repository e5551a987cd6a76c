/*
 * Carries the fields of a WeChat user-info reply, each a String with a read-only getter and no
 * setter; sex stays a String like the rest, so callers compare text rather than numbers.
 */
package com.lanlafen.guojiutoutiao.wxapi.bean;

/**
 * WeChat sns/userinfo answer; errcode is set only on failure.
 */
public class GetInformationBean {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String sex;
    private String errcode;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getErrcode() {
        return errcode;
    }
}
