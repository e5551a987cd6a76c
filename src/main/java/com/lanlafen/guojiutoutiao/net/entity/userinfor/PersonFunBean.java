/*
 * Row model for the personal-center function list, used with a multi-type adapter: getItemType
 * reports the type given at construction, and the constants 101 to 114 name individual functions.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 个人中心功能信息
 */

public class PersonFunBean implements MultiItemEntity {

    public static final int Make_money_strategy=101;//赚钱攻略
    public static final int invite_friends=102;//邀请好友
    public static final int Mall=103;//商城
    public static final int My_message=104;//我的消息
    public static final int customer_edback=105;//客户反馈
    public static final int Help_center=106;//帮助中心
    public static final int Setting=107;//设置
    public static final int on=108;//消息推送
    public static final int apply_wtiter=109;//申请头条作者
    public static final int My_love=110;//我喜欢的
    public static final int My_attention=111;//我关注的
    public static final int My_comment=112;//我的评论
    public static final int My_foot_print=113;//我的足迹
    public static final int Wealth=114;//财富

    /**
     * Both initializers here are overwritten, since the only constructor assigns isDividingLine
     * and id.
     */
    public boolean isDividingLine=true;

    public String itemName;
    /**
     * Returned by getItemType, which the adapter library uses to choose the row layout; private
     * and set only in the constructor.
     */
    private int itemType;
    public int id=0;

    public PersonFunBean(int itemType, String itemName,boolean isDividingLine,int id) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.isDividingLine=isDividingLine;
        this.id=id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
