// Stand-in for okhttputils (hongyang): requests run on one shared OkHttp 3 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
