/*
 * Callback that receives a float rate whenever the current position changes.
 */
package com.lanlafen.guojiutoutiao.cammer.inner;

public interface CurrentPosInterface {
    void onCurrentPosChanged(float rate);
}
