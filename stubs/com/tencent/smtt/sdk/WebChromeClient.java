// Stand-in for Tencent X5 (TBS): browser UI callbacks, handed on from android.webkit by WebView.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    /** false lets the WebView show its own confirm dialog. */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
