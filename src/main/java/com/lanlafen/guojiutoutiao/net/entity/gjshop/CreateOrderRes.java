/*
 * Response carrying only the co_id string; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class CreateOrderRes implements IModelData{
	public String co_id;
	@Override
	public String getMsg() {
		return "";
	}

}
