package com.lanlafen.guojiutoutiao.chat;

import android.app.Activity;
import android.os.Build;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * Huawei push for chat. The HMS SDK is not part of this app, so no token is fetched and chat
 * keeps its own connection for offline messages on every device.
 */
public class HMSPushHelper {

    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void getHMSToken(Activity activity) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            XLog.d("HMSPushHelper", "HMS push is not available in this build", new Object[0]);
        }
    }
}
