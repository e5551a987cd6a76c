/*
 * Event for refreshing the purchase order page: it keeps an int type code, fixed by the
 * constructor and returned by getTag, and two optional text payloads.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 更新购物订单页
 */

public class ShopBuyOrderUpdateMessage extends IBus.AbsEvent {

    public static final int Oder_delete=1;//删除
    public static final int Oder_other=2;//查看
    public static final int Oder_pay=3;

    private int message_type;
    private String mesg;
    /**
     * mesg and mesg1 stay null until their setters run.
     */
    private String mesg1;

    public ShopBuyOrderUpdateMessage(int message_type){
        this.message_type=message_type;
    }


    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }
    public String getMesg1() {
        return mesg1;
    }

    public void setMesg1(String mesg1) {
        this.mesg1 = mesg1;
    }

    @Override
    public int getTag() {
        return message_type;
    }
}
