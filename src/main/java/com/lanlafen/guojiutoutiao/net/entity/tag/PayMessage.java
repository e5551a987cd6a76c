/*
 * Event wrapping one PayCallbackS given at construction; getVideoItem hands that same object back,
 * and getTag returns 0 for each instance.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanlafen.guojiutoutiao.pay.PayCallbackS;

/**
 * 支付回调
 */

public class PayMessage extends IBus.AbsEvent {

    private PayCallbackS payCallbackS;

    public PayMessage(PayCallbackS payCallbackS) {
        this.payCallbackS = payCallbackS;
    }

    public PayCallbackS getVideoItem() {
        return payCallbackS;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
