/*
 * Event for refreshing published goods, holding a type code fixed at construction and returned by
 * getTag, plus two text payloads filled in by setters.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 更新发布商品
 */

public class ShopPublishUpdateMessage extends IBus.AbsEvent {

    public static final int Oder_delete=1;//删除
    public static final int Oder_other=2;//查看

    private int message_type;
    private String mesg;
    /**
     * Both text payloads start null; only the setters assign them.
     */
    private String mesg1;

    public ShopPublishUpdateMessage(int message_type){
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
