package com.lanlafen.guojiutoutiao.ui.big.gestures;

/**
 * On gesture listener for drag, scale and fling input.
 */
public interface OnGestureListener {

    /**
     * Receives the results of a GestureDetector through setOnGestureListener.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
