/*
 * Receives the push SDK's broadcasts and logs each event by intent action; only custom messages
 * are acted on. A custom message is forwarded three ways: as a local broadcast to HomeActivity
 * when it is in the foreground, as EventMessage(5) on the event bus, and as a
 * MY_RECEIVE_MESSAGE_NOTIFY broadcast carrying the same extras. On Android 8.0 and later, that
 * broadcast is addressed explicitly to NotifyMangerReceiver. printBundle builds the log text and
 * processCustomMessage builds the local broadcast.
 */
package com.lanlafen.guojiutoutiao.net.myjpush;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception is only logged. A missing extras bundle makes printBundle throw, so no
        // branch runs for that intent.
        try {
            Bundle bundle = intent.getExtras();
            XLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle),new Object[0]);
            // Registration only logs the id; nothing is stored here.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                XLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId,new Object[0]);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//自定义消息、通知处理
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"),new Object[0]);
                // Steps run in order: the local broadcast (only if HomeActivity is in the
                // foreground), bus event 5, then the system broadcast.
                processCustomMessage(context, bundle);
                BusProvider.getBus().post(new EventMessage(5));
                Intent msgIntent = new Intent();
                // The whole incoming bundle is copied, so the receiving side finds the message and
                // title under the same cn.jpush.android keys.
                msgIntent.putExtras(bundle);
                msgIntent.setAction("cn.jpush.android.intent.MY_RECEIVE_MESSAGE_NOTIFY");
                // From Android 8.0, implicit broadcasts do not reach manifest-declared receivers,
                // so the intent names NotifyMangerReceiver in this package. Below that, the action
                // alone is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    msgIntent.setComponent(new ComponentName(context.getPackageName(), "com.lanlafen.guojiutoutiao.net.myjpush.NotifyMangerReceiver"));
                }
                context.sendBroadcast(msgIntent);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的通知",new Object[0]);
                // getInt yields 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId,new Object[0]);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 用户点击打开了通知",new Object[0]);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"),new Object[0]);
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than the bundle, defaulting to false when the extra
                // is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                XLog.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected,new Object[0]);
            } else {
                XLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction(),new Object[0]);
            }
        } catch (Exception e){
            // Log.getStackTraceString puts the full trace into the single log line.
            XLog.e(TAG, "[MyReceiver] onReceive error for " + intent.getAction() + ": " + android.util.Log.getStackTraceString(e),new Object[0]);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Walks every key in the bundle; bundle must not be null. Known typed keys are read with
        // their own getter, the extra JSON string is expanded one line per JSON key, and all other
        // keys use bundle.get. Example: an EXTRA of {"a":1} appends "key:cn.jpush.android.EXTRA,
        // value: [a - 1]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string adds nothing to the text, only a separate log line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    XLog.d(TAG, "This message has no Extra data",new Object[0]);
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Bad JSON logs an error and drops only this key's lines; the loop goes on
                    // with the remaining keys.
                    XLog.e(TAG, "Get message extra JSON error!",new Object[0]);
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
    //send msg to HomeActivity while it is in the foreground
    private void processCustomMessage(Context context, Bundle bundle) {
        // Does nothing unless HomeActivity.isForeground is true; a message arriving while it is in
        // the background is not kept for later.
        if (HomeActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // extras is attached only when it parses as a JSON object with at least one key. "{}"
            // or unparsable text leaves it out, and the message is still sent.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // LocalBroadcastManager delivers the intent only within this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
