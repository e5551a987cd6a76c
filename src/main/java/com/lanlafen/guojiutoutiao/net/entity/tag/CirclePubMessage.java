/*
 * Event that carries one CircleItem handed in at construction; the item has no setter, and getTag
 * returns 0 for every instance.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;

public class CirclePubMessage extends IBus.AbsEvent {

    private CircleItem circleItem;

    public CirclePubMessage(CircleItem circleItem) {
        this.circleItem = circleItem;
    }

    public CircleItem getCircleItem() {
        return circleItem;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
