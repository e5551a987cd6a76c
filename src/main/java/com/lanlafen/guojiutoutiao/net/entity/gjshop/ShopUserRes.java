/*
 * Wraps a single ShopUserDetial in item; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class ShopUserRes implements IModelData {

	public ShopUserDetial item;

	@Override
	public String getMsg() {
		return "";
	}
}
