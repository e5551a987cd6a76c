package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Asks for the shop conversation list to be refreshed; tag 1 carries one user id in mesg.
 */
public class UpdateShopMsgLsitMessage extends IBus.AbsEvent {

    private int tag;
    private String mesg;

    public UpdateShopMsgLsitMessage(int tag) {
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
