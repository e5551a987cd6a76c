package com.lanlafen.guojiutoutiao.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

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
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Adds the bridge; downloads the page starts are handed to another app by host. */
    public void setJS(Activity activity, JavascricptAdvertising bridge, final Activity host) {
        addJavascriptInterface(bridge, "android");
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
