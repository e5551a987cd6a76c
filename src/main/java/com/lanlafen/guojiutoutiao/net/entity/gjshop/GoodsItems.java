/*
 * Response pairing an int count with a list of GoodsItem entries; getMsg always returns the empty
 * string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class GoodsItems implements IModelData{
	public int count;
	public ArrayList<GoodsItem> items;
	@Override
	public String getMsg() {
		return "";
	}

}
