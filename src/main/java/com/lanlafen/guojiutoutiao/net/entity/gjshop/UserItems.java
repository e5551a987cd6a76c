/*
 * Carries a list of UserItem entries plus a count; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class UserItems implements IModelData {
	public int count;
	public ArrayList<UserItem> item;

	@Override
	public String getMsg() {
		return "";
	}
}
