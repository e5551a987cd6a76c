/*
 * Response carrying only the cgc_id string; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class GoodsReplyRes implements IModelData{
	public String cgc_id;
	@Override
	public String getMsg() {
		return "";
	}

}
