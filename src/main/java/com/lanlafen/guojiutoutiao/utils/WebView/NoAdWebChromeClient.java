/*
 * Swallows page alert() dialogs, and logs confirm() and prompt() calls before leaving them to the
 * default WebChromeClient handling.
 */
package com.lanlafen.guojiutoutiao.utils.WebView;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NoAdWebChromeClient extends WebChromeClient {

    private String TAG = NoAdWebChromeClient.class.getName();

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        Log.e(TAG, "onJsAlert " + message);
        // Confirming the result releases the script waiting on alert(). Returning true tells
        // WebView the alert was handled, so no dialog appears.
        result.confirm();
        //对alert()进行处理，不显示
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.e(TAG, "onJsConfirm " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.e(TAG, "onJsPrompt " + url);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
