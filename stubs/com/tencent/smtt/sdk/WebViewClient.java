// Stand-in for Tencent X5 (TBS): page callbacks, handed on from android.webkit by WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
