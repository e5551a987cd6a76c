/*
 * Response model holding a count and two MediaItem lists, item and items; getMsg returns null.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class MeaiaInfoListBean implements IModelData {
    public int count=0;
    public ArrayList<MediaItem> item;
    public ArrayList<MediaItem> items;

    @Override
    public String getMsg() {
        return null;
    }
}
