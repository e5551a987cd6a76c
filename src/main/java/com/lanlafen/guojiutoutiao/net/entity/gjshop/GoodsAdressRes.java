/*
 * Response holding a list of GoodsAdressItem entries with no count field; getMsg always returns
 * the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class GoodsAdressRes implements IModelData {

    public ArrayList<GoodsAdressItem> items;

    @Override
    public String getMsg() {
        return "";
    }
}
