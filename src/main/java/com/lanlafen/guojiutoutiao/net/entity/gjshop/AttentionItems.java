/*
 * Response holding a list of AttentionItem records plus an int count; getMsg always returns the
 * empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class AttentionItems implements IModelData{
	public int count;
	public ArrayList<AttentionItem> items;
	@Override
	public String getMsg() {
		return "";
	}

}
