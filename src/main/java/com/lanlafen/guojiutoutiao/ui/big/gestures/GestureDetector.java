/*
 * Contract for detectors that consume MotionEvents, report active scaling and notify a gesture
 * listener.
 */
package com.lanlafen.guojiutoutiao.ui.big.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
