/*
 * Runs the two-step WeChat OAuth login over HTTP: it trades an authorization code for an access
 * token and open id, then fetches the user's profile with them. Each step's outcome goes to the
 * WeChatLogCallback given at construction, failures through loginFailed and the profile JSON
 * through loginSuccessful.
 */
package com.lanlafen.guojiutoutiao.wxapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.wxapi.bean.AccessBean;
import com.lanlafen.guojiutoutiao.wxapi.bean.GetInformationBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WeChatModel {

    private WeChatLogCallback weChatLogCallback;

    public WeChatModel() {
    }

    public WeChatModel(WeChatLogCallback weChatLogCallback) {
        this.weChatLogCallback = weChatLogCallback;
    }

    /**
     * 微信登录——获取一般的Authorization
     */
    public void Authorization(String authorizationCode) {
        // The authorization code from the SendAuth response goes straight into the query string.
        String urlAccessToken = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID&" +
                "secret=YOUR_WECHAT_APP_SECRET&" +
                "code=" + authorizationCode + "&" +
                "grant_type=authorization_code";

        OkHttpUtils
                .get()
                .url(urlAccessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        weChatLogCallback.loginFailed("请求失败", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is parsed into AccessBean, and errcode, expires_in,
                        // access token and open id are read from it.
                        AccessBean accessBean = new Gson().fromJson(response, AccessBean.class);

                        // An empty errcode counts as success; then a present expires_in moves on
                        // to the profile request, and a missing one is reported with the raw
                        // response.
                        if (TextUtils.isEmpty(accessBean.getErrcode())) {
                            if (!TextUtils.isEmpty(accessBean.getExpires_in())) {
                                //成功
                                getInformation(accessBean.getAccess_token(), accessBean.getOpenid());
                            } else {
                                //超时
                                weChatLogCallback.loginFailed(response + "超时了", accessBean.getOpenid());
                            }
                        } else {
                            //失败
                            weChatLogCallback.loginFailed(accessBean.getErrcode() + "失败了", accessBean.getOpenid());
                        }

                    }
                });

    }

    /**
     * 微信登录——获取个人信息
     */
    public void getInformation(final String access_token, final String openId) {
        // Called once a token was obtained; the token and open id from the first step build the
        // userinfo URL.
        String getInformation = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;

        OkHttpUtils
                .get()
                .url(getInformation)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures still pass the open id from the first step.
                        weChatLogCallback.loginFailed("获取微信的权限失败了", openId);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetInformationBean getInformationBean = new Gson().fromJson(response, GetInformationBean.class);
                        // An empty errcode means the profile arrived, and the whole JSON text is
                        // passed on as info rather than the parsed bean.
                        if (TextUtils.isEmpty(getInformationBean.getErrcode())) {
                            weChatLogCallback.loginSuccessful(response, openId);
                        } else {
                            weChatLogCallback.loginFailed(response + "失败", openId);
                        }
                    }
                });

    }
}
