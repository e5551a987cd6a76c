/*
 * Wraps a list of AccountFlueItem entries with string totals, string counts and one int count; as
 * an IModelData its getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class AccountFlueItems implements IModelData{
	public ArrayList<AccountFlueItem> items;
	
	public String financeMoney;
	public String onlineMoney;
	public String underlineMoney;
	public String rate;
	public String isFlow;
	
	public String onlineCount;
	public String underlineCount;
	
	public int count;
	@Override
	public String getMsg() {
		return "";
	}

}
