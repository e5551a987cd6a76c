// Replacement for the Qiniu Android SDK: only the members this app calls. put() posts the file to
// the configured upload address as "upload?key=K&token=T" and reports on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Unlike the Qiniu SDK, which sends a multipart form or chunks, this sends the raw file with key
 * and token in the query string.
 */
public class UploadManager {
    private final Configuration config;
    private final OkHttpClient client = new OkHttpClient();

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject json = null;
                try {
                    HttpUrl url = HttpUrl.get(config.uploadUrl + "upload").newBuilder()
                            .addQueryParameter("key", key).addQueryParameter("token", token).build();
                    Response response = client.newCall(new Request.Builder().url(url)
                            .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build()).execute();
                    String body = response.body().string();
                    info = new ResponseInfo(response.code(), response.isSuccessful() ? null : body);
                    if (response.isSuccessful()) json = new JSONObject(body);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                }
                final ResponseInfo result = info;
                final JSONObject response = json;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported once, as 1.0 after success, whereas the Qiniu SDK
                        // reports partial progress while sending.
                        if (options != null && options.progressHandler != null && result.isOK()) {
                            options.progressHandler.progress(key, 1.0);
                        }
                        handler.complete(key, result, response);
                    }
                });
            }
        }).start();
    }
}
