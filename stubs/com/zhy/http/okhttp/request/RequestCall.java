// Stand-in for okhttputils (hongyang): runs the request on OkHttp's threads and calls back on the
// main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        // The id is fixed at 0 here, whereas okhttputils passes the id set through the request
        // builder's id(); this GetBuilder has no id(), so every callback gets 0.
        final int id = 0;
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                String body = null;
                Exception error = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        error = new IOException("request failed, response's code is : " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(call, failure, id);
                        } else {
                            callback.onResponse(result, id);
                        }
                    }
                });
            }
        });
    }
}
