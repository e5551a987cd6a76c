// Replacement for the Qiniu Android SDK: only the members this app calls.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler,
                         Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
