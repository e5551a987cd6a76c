/*
 * Wraps a page of transaction records: the total in count and the TradDetailed entries in
 * wf_items.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class TradDetailedList extends BaseBean {
    public int count ;
    public ArrayList<TradDetailed>wf_items;

}
