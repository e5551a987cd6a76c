/*
 * A province record with its name, its id and the list of cities in it. The fields are public and
 * also have getters and setters, and cty_items stays null until it is assigned.
 */
package com.lanlafen.guojiutoutiao.db.bean;

import java.util.ArrayList;

public class CityBean {

    public String pvc_name;
    public String pvc_id;
    public ArrayList<CityItemBean> cty_items;

    public String getPvc_name() {
        return pvc_name;
    }

    public void setPvc_name(String pvc_name) {
        this.pvc_name = pvc_name;
    }

    public String getPvc_id() {
        return pvc_id;
    }

    public void setPvc_id(String pvc_id) {
        this.pvc_id = pvc_id;
    }

    public ArrayList<CityItemBean> getCty_items() {
        return cty_items;
    }

    public void setCty_items(ArrayList<CityItemBean> cty_items) {
        this.cty_items = cty_items;
    }
}
