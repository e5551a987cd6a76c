/*
 * Callback that receives the list position whose attention state is to be cancelled.
 */
package com.lanlafen.guojiutoutiao.ui.view.pop;

/**
 * 关注与取消
 */
public interface AttentionCallBack {
    void setCancel(int position);
}
