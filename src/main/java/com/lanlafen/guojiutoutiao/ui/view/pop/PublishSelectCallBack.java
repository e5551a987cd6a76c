/*
 * Callbacks fired from the bottom popup when the user picks a photo, a video, or the camera.
 */
package com.lanlafen.guojiutoutiao.ui.view.pop;

/**
 *  底部弹窗的回调
 */
public interface PublishSelectCallBack {
    void selectPhoto();
    void selectVideo();
    void openCammer();
}
