/*
 * Serves a fixed set of script and style libraries from the app's webw assets instead of the
 * network. In the string-based callback, URLs that ADFilterTool.hasNotAd rejects get an empty
 * response. Matching is by substring, so a versioned or query-suffixed URL still hits the local
 * copy. Every link the page follows is loaded in the same WebView.
 */
package com.lanlafen.guojiutoutiao.utils.WebView;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;

import java.io.IOException;

/**
 * 去广告
 */
public class NoAdWebViewClient extends WebViewClient {
    private String TAG = NoAdWebViewClient.class.getName();

    @Override
    public  WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A URL that fails hasNotAd gets a response with null MIME type, encoding and stream, so
        // nothing loads for it. URLs that pass go on to the asset checks.
        if (ADFilterTool.hasNotAd(url)) {
            try {
                // Checks run in order and the first substring match wins. For example,
                // ".../js/three.min.js?v=3" is answered with webw/three.min.js. The mobiscroll .js
                // and .css names differ only in their suffix, so each gets its own branch.
                if(url.contains("jquery-1.7.1.min")){
                    Log.i(TAG, "onLoadResource url=" + url + " ===");
                    // The MIME type and "utf-8" encoding are given explicitly because an asset
                    // stream carries no headers.
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/jquery-1.7.1.min.js"));
                }else if(url.contains("mobiscroll-2.13.2.full.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/mobiscroll-2.13.2.full.min.js"));
                }else if(url.contains("photo-sphere-viewer.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/photo-sphere-viewer.min.js"));
                }else if(url.contains("three.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/three.min.js"));
                }else if(url.contains("tripledes2.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/tripledes2.js"));
                }else if(url.contains("vue.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/vue.min.js"));
                }
                else if(url.contains("vue-resource.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/vue-resource.js"));
                }else if(url.contains("mobiscroll-2.13.2.full.min.css")){
                    return new WebResourceResponse("text/css", "utf-8", MySupporApplication.getContext().getAssets().open("webw/mobiscroll-2.13.2.full.min.css"));
                }
                System.out.println(url+"===");
            } catch (IOException e) {
                // A missing asset makes open throw IOException, and the request then falls through
                // to normal network loading.
                e.printStackTrace();
            }
            return super.shouldInterceptRequest(view, url);
        }
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this overload on API 21 and later, so the version check below holds
        // wherever it runs.
        String url = request.getUrl().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Uses the same substring table as the string overload, checked in the same order,
                // with no ad check before it.
                if(url.contains("jquery-1.7.1.min")){
                    Log.i(TAG, "onLoadResource url=" + url + " ===");
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/jquery-1.7.1.min.js"));
                }else if(url.contains("mobiscroll-2.13.2.full.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/mobiscroll-2.13.2.full.min.js"));
                }else if(url.contains("photo-sphere-viewer.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/photo-sphere-viewer.min.js"));
                }else if(url.contains("three.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/three.min.js"));
                }else if(url.contains("tripledes2.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/tripledes2.js"));
                }else if(url.contains("vue.min.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/vue.min.js"));
                }
                else if(url.contains("vue-resource.js")){
                    return new WebResourceResponse("application/x-javascript", "utf-8", MySupporApplication.getContext().getAssets().open("webw/vue-resource.js"));
                }else if(url.contains("mobiscroll-2.13.2.full.min.css")){
                    return new WebResourceResponse("text/css", "utf-8", MySupporApplication.getContext().getAssets().open("webw/mobiscroll-2.13.2.full.min.css"));
                }



                System.out.println(url+"===");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The base implementation passes the URL to the string overload above. Unmatched
            // requests therefore still get the ad check and the asset table there.
            return super.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i(TAG, "onLoadResource url=" + url + " ===");

        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "intercept url=" + url);
        // Loads every link in this same WebView and returns true, so the system does not hand the
        // link to another app or browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.e(TAG, "onPageStarted");
    }

}
