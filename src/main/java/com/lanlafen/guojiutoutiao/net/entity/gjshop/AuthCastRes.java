/*
 * Response carrying item as a plain String, with getMsg returning empty; the nested static
 * AuthCastItem pairs author_type with money.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class AuthCastRes implements IModelData{
	public String item;
	
	public static class AuthCastItem{
		public String author_type;
		public String money;
	}

	@Override
	public String getMsg() {
		return "";
	}

}
