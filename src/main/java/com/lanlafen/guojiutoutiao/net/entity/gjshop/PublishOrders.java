/*
 * Wraps a page of PublishOrderItem results with a count; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class PublishOrders implements IModelData{
	public ArrayList<PublishOrderItem> items;
	public int count;

	@Override
	public String getMsg() {
		return "";
	}
}
