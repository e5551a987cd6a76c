/*
 * Extends BaseBean with a count and a list of MeaiaAdItemBean entries; count is stored on its own,
 * not computed from the list.
 */
package com.lanlafen.guojiutoutiao.net.entity.advert;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;

import java.util.ArrayList;

public class HomeAdvertList extends BaseBean {

    public int count;
    public ArrayList<MeaiaAdItemBean> item;

}
