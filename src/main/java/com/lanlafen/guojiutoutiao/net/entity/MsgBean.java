/*
 * Response payload holding a count and a list of items. ItemsBean declares no fields.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import java.util.ArrayList;

public class MsgBean extends BaseBean {

    public int count;
    public ArrayList<ItemsBean> item;

    public static class ItemsBean {
    }




}
