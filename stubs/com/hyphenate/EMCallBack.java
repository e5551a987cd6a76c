// Stand-in for the Easemob IM SDK: result of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
