/*
 * Response wrapping one OrderDetial in item; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class OrderDetialRes implements IModelData{
	public OrderDetial item;
	@Override
	public String getMsg() {
		return "";
	}

}
