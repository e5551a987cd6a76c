/*
 * Activity that receives WeChat payment results, re-broadcasts them on the app's event bus as a
 * PayMessage, then closes. It registers with the WeChat API in onCreate and also hands over any
 * intent delivered later through onNewIntent; onResp maps the error code to a PayCallbackS with
 * type WX and a result string.
 */
package com.lanlafen.guojiutoutiao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;
import com.lanlafen.guojiutoutiao.pay.PayCallbackS;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, getWxpayAppid());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        // A non-null message relaunches the app from its package launch intent.
        if (message != null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        // Only app-extend messages are shown, as a toast of their extInfo text.
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered, before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 支付结果回调
     */
    @Override
    public void onResp(BaseResp resp) {

        // Only pay responses build a PayCallbackS; every response, of any type, still ends in
        // finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayCallbackS payCallbackS = new PayCallbackS();

            // 0 maps to OK and -2 to CANCEL; any other code maps to err and is also stored as a
            // string, e.g. -1 becomes "-1".
            if (resp.errCode == 0) {
                payCallbackS.setType("WX");
                payCallbackS.setResult("OK");
            } else if (resp.errCode == -2) {
                payCallbackS.setType("WX");
                payCallbackS.setResult("CANCEL");
                ToastUtils.showToast(this,"支付取消");
            } else {
                ToastUtils.showToast(this,"支付失败"+resp.errCode);
                payCallbackS.setType("WX");
                payCallbackS.setResult("err");
                payCallbackS.setErrCode(resp.errCode+"");
            }
            // Subscribers on the bus receive the result; nothing is posted for non-pay responses.
            BusProvider.getBus().post(new PayMessage(payCallbackS));
        }

        finish();
    }

    /**
     * 这里是需要去微信后台申请一个appid
     */
    public String getWxpayAppid() {
        return "YOUR_WECHAT_APP_ID";
    }

}
