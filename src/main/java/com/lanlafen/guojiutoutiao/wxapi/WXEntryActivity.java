/*
 * Activity that receives WeChat login results: it hands its intent to the WeChat API, takes the
 * auth code from a successful SendAuth response, and lets WeChatModel turn it into user info.
 * WeChatModel reports back through loginSuccessful or loginFailed, which post a MessageEvent on
 * the bus and close the activity; cancellation and denial post the failure event directly.
 */
package com.lanlafen.guojiutoutiao.wxapi;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.MessageEvent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler, WeChatLogCallback {

    private WeChatModel weChatModel;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The model keeps this activity as its callback, so the network results come back to the
        // two login methods below.
        weChatModel = new WeChatModel(this);
        api = WXAPIFactory.createWXAPI(this, getWxpayAppid());//这是获取微信的appid的方法，自己在下面配置
        // Dispatches the launching intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
        // A non-null message relaunches the app through its package launch intent.
        if (message != null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        weChatModel = null;
        api = null;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses are handled; any other response type closes the activity at
        // once.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // String.valueOf turns a null code into the text "null" instead of
                        // throwing.
                        final String code = String.valueOf(((SendAuth.Resp) resp).code);
                        if (weChatModel != null) {
                            weChatModel.Authorization(code);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.showToast(WXEntryActivity.this, "取消微信登录");
                        // Event code 1002 is the same one loginFailed posts, so subscribers see
                        // this as a failed login.
                        BusProvider.getBus().post(new MessageEvent("", "1002", ""));
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.showToast(WXEntryActivity.this, "拒绝授权微信登录");
                        BusProvider.getBus().post(new MessageEvent("", "1002", ""));
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void loginSuccessful(String info, String openId) {
        // Success posts code 1001 with the user-info JSON as info and the open id.
        BusProvider.getBus().post(new MessageEvent(info, "1001", openId));
        finish();
    }

    @Override
    public void loginFailed(String info, String openId) {
        BusProvider.getBus().post(new MessageEvent(info, "1002", openId));
        finish();
    }

    /**
     * 这里是需要去微信后台申请一个appid
     */
    public String getWxpayAppid() {
        return "YOUR_WECHAT_APP_ID";
    }

}
