/*
 * One page of video comments, a count plus the item list; getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.video;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class VideoCommetList implements IModelData {
    public int count;
    public ArrayList<VideoCommetItem> item;


    @Override
    public String getMsg() {
        return "";
    }
}
