package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Shop event with a text payload (e.g. tag 1: an edited address id).
 */
public class ShopEventMessage extends IBus.AbsEvent {

    private int tag;
    private String mesg;

    public ShopEventMessage(int tag) {
        this.tag = tag;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
