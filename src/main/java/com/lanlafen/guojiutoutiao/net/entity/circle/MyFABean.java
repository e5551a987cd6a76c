/*
 * IModelData page of FAItemBean entries whose count is a string, unlike the int counts in the
 * sibling page beans.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class MyFABean implements IModelData {
    public String count;
    public ArrayList<FAItemBean> item;

    @Override
    public String getMsg() {
        return "";
    }
}
