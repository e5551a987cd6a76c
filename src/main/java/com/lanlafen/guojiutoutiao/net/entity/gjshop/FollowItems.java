/*
 * Response pairing an int count with a list of FollowItem records; getMsg always returns the empty
 * string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class FollowItems implements IModelData {

    public int count;
    public ArrayList<FollowItem> items;

    @Override
    public String getMsg() {
        return "";
    }


}
