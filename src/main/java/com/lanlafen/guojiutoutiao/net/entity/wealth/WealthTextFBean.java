/*
 * Group row of an expandable wealth list. Its item type comes from the public itemType field and
 * its level is always 0. setZData adds a WealthTextCBean child built from message and block.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WealthTextFBean extends AbstractExpandableItem<WealthTextCBean> implements MultiItemEntity{
    public String name; //名字
    public String message; //文字
    public String block; // 数量
    public String nameBlack;
    public int itemType ;
    public String type;
public WealthTextFBean(String name,String nameBlack){
    this.name =name;
    this.nameBlack=nameBlack;
}
    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Strips ".00" only when block contains ".0", so "12.00" becomes "12". The child gets message
     * as nameDesc, block as nameBlack and "去看看" as jumpName. Each call adds another child.
     */
    public void setZData(){
        if(!TextUtils.isEmpty(this.block)&&this.block.contains(".0")){
            block=block.replace(".00","");
        }
        this.addSubItem(new WealthTextCBean(name,message,block,"去看看"));
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
