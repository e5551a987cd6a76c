/*
 * Event object for closing a page: it carries a type code given once at construction, plus an
 * optional text set later, and reports that code as its tag.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 退出页面
 */

public class BackfinishMessage extends IBus.AbsEvent {

    public static final int BEFORE_FINISH=1;//返回
    public static final int ADDRESS_BEFORE_FINISH=2;//点击地址返回
    public static final int AUTH_BEFORE_FINISH=2;//实名认证页面地址返回

    private int message_type;
    /**
     * Optional text; stays null unless setMesg is called.
     */
    private String mesg;

    public BackfinishMessage(int message_type){
        this.message_type=message_type;
    }


    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    @Override
    public int getTag() {
        return message_type;
    }
}
