/*
 * A list response built on BaseBean that carries the province entries in items, which stays null
 * until it is set.
 */
package com.lanlafen.guojiutoutiao.db.bean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class CityListBean extends BaseBean {

    private ArrayList<CityBean> items;

    public ArrayList<CityBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<CityBean> items) {
        this.items = items;
    }
}
