/*
 * Extends BaseBean with a list of AreaBean entries exposed through a getter and setter.
 */
package com.lanlafen.guojiutoutiao.net.entity.adresbean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class AreaListBean extends BaseBean {
    private ArrayList<AreaBean> items;

    public ArrayList<AreaBean> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference as is; a null argument makes getItems return null.
     */
    public void setItems(ArrayList<AreaBean> items) {
        this.items = items;
    }
}
