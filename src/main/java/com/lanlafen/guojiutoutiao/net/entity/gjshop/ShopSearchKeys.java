/*
 * Holds plain search key strings in items; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class ShopSearchKeys implements IModelData {

	public ArrayList<String> items;

	@Override
	public String getMsg() {
		return "";
	}
}
