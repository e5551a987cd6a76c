package com.lanlafen.guojiutoutiao.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebSettings;

import com.lanlafen.guojiutoutiao.utils.WebView.JavascricptAdvertising;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView for the app's H5 pages: JavaScript and DOM storage on, pages fitted to the screen.
 * setJS exposes the app's bridge to the page as window.android.
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Exposes the bridge to the page as window.android; its callbacks go to the screen. */
    public void setJS(Activity activity, JavascricptAdvertising bridge, JavascricptAdvertising.ShowCallBack screen) {
        bridge.setShowCallBack(screen);
        addJavascriptInterface(bridge, "android");
    }
}
