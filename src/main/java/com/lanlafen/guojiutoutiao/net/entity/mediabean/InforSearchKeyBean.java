/*
 * Holds keys as a list of InforKeyItemBean entries, each wrapping one key string.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

/**
 * 资讯热搜词列表
 */
public class InforSearchKeyBean extends BaseBean {

	public ArrayList<InforKeyItemBean> keys;

	public class InforKeyItemBean {
		public String key;
	}
}
