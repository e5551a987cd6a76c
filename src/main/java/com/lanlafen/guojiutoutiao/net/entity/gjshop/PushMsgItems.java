/*
 * Carries a list of PushMsgItem entries in item, plus a count; getMsg always returns an empty
 * string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class PushMsgItems implements IModelData {
	public int count;
	public ArrayList<PushMsgItem> item;

	@Override
	public String getMsg() {
		return "";
	}
}
