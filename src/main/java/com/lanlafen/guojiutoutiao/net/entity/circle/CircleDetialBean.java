/*
 * IModelData holder for one post's detail: its PostInfo, lists of NewItem and HotItem replies, and
 * a count; getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class CircleDetialBean implements IModelData {
    public ArrayList<NewItem> newitem;
    public PostInfo postInfo;

    @Override
    public String getMsg() {
        return "";
    }

    public ArrayList<HotItem> hotitem;
    public int count;
}
