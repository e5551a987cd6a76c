// Replacement for the Qiniu Android SDK: only the members this app calls.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
