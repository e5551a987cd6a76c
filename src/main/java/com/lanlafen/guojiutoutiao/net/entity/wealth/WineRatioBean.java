/*
 * Wraps a page of wine-ratio records: the WineRatioItemBean entries in item, plus count, which
 * defaults to 0.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class WineRatioBean extends BaseBean {
    private  ArrayList<WineRatioItemBean>item;

    public ArrayList<WineRatioItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<WineRatioItemBean> item) {
        this.item = item;
    }

    public int count=0;
}
