/*
 * Opens other installed apps, web pages and a WeChat mini program, using the application context
 * from MySupporApplication rather than an Activity. Opening another app runs through checkPackInfo
 * to confirm it is installed, getPackageContext to get a context for that package and
 * getAppOpenIntentByPackageName to find its launcher activity. When either of the last two yields
 * null, the jumapAppActivity overloads fall back to an explicit component named by the caller.
 * Every intent started here carries FLAG_ACTIVITY_NEW_TASK, which starting from a non-Activity
 * context requires.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpAppUtils {
    /**
     * getPackageInfo throws NameNotFoundException for an absent package; it is caught and logged,
     * so the method returns false instead of propagating the exception.
     */
    private static boolean checkPackInfo(String packagName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = MySupporApplication.getContext().getPackageManager().getPackageInfo(packagName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Scans every launcher activity on the device and keeps the first whose package matches. It
     * returns an explicit intent already flagged for a new task, or null when the package has no
     * launcher activity, for example when it is not installed or exposes none.
     */
    private static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        //Activity完整名
        String mainAct = null;
        //根据包名寻找
        PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> list = pkgMag.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        // Setting the component makes the intent explicit, so only the matched activity receives
        // it.
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }

    /**
     * Returns the caller's own context when the package is this app, and otherwise a context
     * created for the other package. It returns null when that package is not installed, so
     * callers must check the result before use.
     */
    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            // 创建第三方应用的上下文环境
            try {
                pkgContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    /**
     * Starts the launcher activity only when both a package context and a launcher intent exist.
     * Otherwise it launches nothing and returns false.
     */
    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns false without launching anything when the package is absent, and true on both launch
     * paths. Each map entry becomes a string extra on the intent; a null map adds no extras.
     */
    public static boolean jumapAppActivity(String packageName, String className, HashMap<String, String> params) {
        if (checkPackInfo(packageName)) {
            Context pkgContext = getPackageContext(MySupporApplication.getContext(), packageName);
            Intent intent = getAppOpenIntentByPackageName(MySupporApplication.getContext(), packageName);
            if (pkgContext != null && intent != null) {
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                // setFlags replaces the flags set in getAppOpenIntentByPackageName, so the intent
                // keeps FLAG_ACTIVITY_NEW_TASK but loses FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pkgContext.startActivity(intent);
            } else {
                // Fallback when no launcher intent or package context was found: it targets the
                // caller-named class directly with ACTION_MAIN and starts it from the application
                // context.
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(packageName, className);
                intent2.setComponent(cn);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        intent2.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MySupporApplication.getContext().startActivity(intent2);
            }
            return true;
        }
        return false;
    }

    /**
     * Same flow as the map overload, but it sends the whole GoodsBean as one extra under the key
     * data, which the receiving activity has to read with that same key.
     */
    public static boolean jumapAppActivity(String packageName, String className, GoodsBean goodsBean) {
        if (checkPackInfo(packageName)) {
            Context pkgContext = getPackageContext(MySupporApplication.getContext(), packageName);
            Intent intent = getAppOpenIntentByPackageName(MySupporApplication.getContext(), packageName);
            if (pkgContext != null && intent != null) {
                intent.putExtra("data", goodsBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pkgContext.startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(packageName, className);
                intent2.setComponent(cn);
                intent2.putExtra("data", goodsBean);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MySupporApplication.getContext().startActivity(intent2);
            }
            return true;
        }
        return false;
    }

    /**
     * Wraps the store id as a dsp_id extra and targets a store details activity in the fixed
     * external package.
     */
    public static boolean jumapTwoCupsShop(String dsp_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dsp_id", dsp_id);
        return jumapAppActivity("com.ferngrovei.user", "com.ferngrovei.user.commodity.ui.StoreDetailsActivity", params);
    }

    public static boolean jumapTwoCupsGoods(GoodsBean data) {
        // Targets a goods details activity in the same external package and passes the bean as the
        // data extra.
        return jumapAppActivity("com.ferngrovei.user", "com.ferngrovei.user.activity.GoodDetailActivity", data);
    }

    /**
     * A false result covers two cases. Either the package is missing, in which case the
     * Appletsconnection page is first opened in a browser, or the package is installed but
     * openPackage found no launcher.
     */
    public static boolean jumapTwoCups() {
        if (!checkPackInfo("com.ferngrovei.user")) {
            jumapBrowser(DataUtils.Appletsconnection);
            return false;
        } else {
            return openPackage(MySupporApplication.getContext(), "com.ferngrovei.user");
        }
    }

    /**
     * A null or empty url is ignored silently. Otherwise an ACTION_VIEW intent lets the system
     * pick a handler, such as a browser for http or https addresses.
     */
    public static void jumapBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MySupporApplication.getContext().startActivity(intent);
        }
    }

    //微信小程序
    public static void openWeChatApplet() {
        // Creates a new IWXAPI for the app id on every call, then sends a launch request for the
        // mini program's index page path. The boolean returned by sendReq is discarded, so the
        // caller cannot tell whether the launch was sent.
        String AppID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api;
        api = WXAPIFactory.createWXAPI(MySupporApplication.getContext(), AppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "/pages/index/index";                  //填小程序路径
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
