/*
 * Bus event carrying a message, a type string and an open ID, with getTag always 100. The two
 * public static strings, "1001" and "1002", name login success and failure codes and are not
 * final.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import cn.droidlover.xdroidmvp.event.IBus;

public class MessageEvent extends IBus.AbsEvent{
    private String mesg;

   private String typr;
    private String openID;
    public static String WECHAT_LOGIN_SUCCEED="1001";
    public static String WECHAT_LOGIN_FAILURE="1002";

    public MessageEvent() {
    }

    /**
     * Stores the three values in the order message, type, open ID.
     */
    public MessageEvent(String mesg, String typr, String openID) {
        this.mesg = mesg;
        this.typr = typr;
        this.openID = openID;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getTypr() {
        return typr;
    }

    public void setTypr(String typr) {
        this.typr = typr;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    @Override
    public int getTag() {
        return 100;
    }
}
