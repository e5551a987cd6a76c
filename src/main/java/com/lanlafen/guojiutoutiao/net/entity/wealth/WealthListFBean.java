/*
 * Carries the top-level WealthTextFBean groups for the expandable wealth list.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public  class WealthListFBean extends BaseBean {
    public ArrayList<WealthTextFBean> items;
}
