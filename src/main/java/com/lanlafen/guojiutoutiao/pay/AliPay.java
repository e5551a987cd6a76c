/*
 * Starts an Alipay payment on a background thread and reports the outcome on the event bus.
 * payAilPay appends the signature and sign type to the order string, runs PayTask.pay off the
 * calling thread, and sends the raw result back to mHandler as an SDK_PAY_FLAG message. The
 * handler parses that result into a PayResult, shows a toast, and posts a PayMessage wrapping a
 * PayCallbackS. The runnable reads the weak mActivity, so payAilPay relies on the Activity
 * constructor having been used. isAliPayInstalled is a separate check that asks whether any
 * activity resolves the alipays scheme.
 */
package com.lanlafen.guojiutoutiao.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alipay.sdk.app.PayTask;
import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.tag.PayMessage;

import java.lang.ref.WeakReference;

public class AliPay {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private int TAG;
    private WeakReference<Activity> mActivity;

    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Resolution goes through the application context's package manager, and a null
        // ComponentName means no installed app handles the alipays URI.
        ComponentName componentName = intent.resolveActivity(MySupporApplication.getContext().getPackageManager());
        return componentName != null;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayCallbackS payCallbackS = new PayCallbackS();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MySupporApplication.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        payCallbackS.setType("Al");
                        payCallbackS.setResult("OK");
                    } else {
                        // “8000”代表支付结果还在等待确认，此时不提示
                        if (TextUtils.equals(resultStatus, "8000")) {
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(MySupporApplication.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            payCallbackS.setType("Al");
                            payCallbackS.setResult("err");
                        }
                    }
                }
                break;

            }
            // This runs for every message, including the "8000" pending case, in which type and
            // result are never set on the posted callback.
            BusProvider.getBus().post(new PayMessage(payCallbackS));
        }
    };

    public AliPay() {
    }


    public AliPay(Activity mActivity) {
        // A weak reference lets the activity be collected while the payment thread is still
        // blocked inside PayTask.pay.
        this.mActivity = new WeakReference<Activity>(mActivity) ;
    }

    public void payAilPay(final String payinfo, String sign, int tag) {
        this.TAG = tag;

        // For example, payinfo a=1 with sign xyz becomes a=1&sign="xyz"&sign_type="RSA".
        final String payInfo = payinfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Activity mAc = mActivity.get();
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mAc);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The result is handed back as a message because the handler, not this worker
                // thread, shows the toasts and posts the event.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * sign_type="RSA"
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
