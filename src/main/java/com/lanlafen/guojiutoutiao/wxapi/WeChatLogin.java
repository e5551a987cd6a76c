package com.lanlafen.guojiutoutiao.wxapi;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login entry: the answer arrives in WXEntryActivity.
 */
public class WeChatLogin {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI getApi() {
        return WXAPIFactory.createWXAPI(MySupporApplication.getContext(), APP_ID);
    }

    /**
     * True when the WeChat app is installed, so login and pay can go ahead.
     */
    public static boolean judgeCanGo() {
        return getApi().isWXAppInstalled();
    }

    public static void WxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "guojiutoutiao_login";
        getApi().sendReq(req);
    }
}
