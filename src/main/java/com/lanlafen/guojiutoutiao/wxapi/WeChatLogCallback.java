/*
 * Result hooks for WeChat login, each given an info string and open id.
 */
package com.lanlafen.guojiutoutiao.wxapi;

/**
 * 接口回调
 */
public interface WeChatLogCallback {
    void loginSuccessful(String info, String openId);

    void loginFailed(String info, String openId);
}
