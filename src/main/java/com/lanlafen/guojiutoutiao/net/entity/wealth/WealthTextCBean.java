/*
 * Child row of an expandable wealth list entry, holding two display strings and a jump value; it
 * always reports item type 1.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WealthTextCBean implements MultiItemEntity {
    public String nameBlack;
    public String nameDesc;
    public String jumpName; //跳转值
public WealthTextCBean(String nameDesc,String nameBlack,String jumpName){
    this.nameDesc=nameDesc;
    this.nameBlack=nameBlack;
    this.jumpName=jumpName;
}
    /**
     * Stores only nameDesc, nameBlack and jumpName, the same fields the three-argument constructor
     * fills.
     */
    public WealthTextCBean( String name, String nameDesc,String nameBlack,String jumpName) {
        this.nameDesc=nameDesc;
        this.nameBlack=nameBlack;
        this.jumpName=jumpName;
    }
    @Override
    public int getItemType() {
        return 1;
    }
}
