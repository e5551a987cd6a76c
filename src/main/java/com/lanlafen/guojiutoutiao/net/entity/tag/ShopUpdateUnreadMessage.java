/*
 * Payload-free event signalling that shop notification unread state changed; getTag always returns
 * 0.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 购物通知信息未读状态
 */

public class ShopUpdateUnreadMessage extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
