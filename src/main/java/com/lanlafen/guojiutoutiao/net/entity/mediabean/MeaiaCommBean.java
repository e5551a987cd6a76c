/*
 * Holds a count and two lists of MeaiaCommItemBean, items and hotitems, on top of BaseBean.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

/**
 * 头条大集合
 */
public class MeaiaCommBean extends BaseBean {
	public int count;
	public ArrayList<MeaiaCommItemBean> items;
	public ArrayList<MeaiaCommItemBean> hotitems;
}
