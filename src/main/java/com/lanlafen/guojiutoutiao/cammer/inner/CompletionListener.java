/*
 * Callback invoked with the final video path and a list of ts file names.
 */
package com.lanlafen.guojiutoutiao.cammer.inner;

import java.util.List;

public interface CompletionListener {
    void onProcessCompleted(String finalVideo, List<String> tsFileList);
}
