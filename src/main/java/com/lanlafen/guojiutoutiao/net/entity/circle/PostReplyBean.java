/*
 * IModelData page of FindDetailsHotBean reply rows with a count; getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class PostReplyBean implements IModelData {

    @Override
    public String getMsg() {
        return "";
    }

    public int count;
    public ArrayList<FindDetailsHotBean> item;

}
