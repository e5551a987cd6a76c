/*
 * IModelData page of CircleItem posts with a separate count field; getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class CircleListBean implements IModelData {

    @Override
    public String getMsg() {
        return "";
    }

    public int count;
    public ArrayList<CircleItem> item;

}
