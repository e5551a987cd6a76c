/*
 * Response carrying only the ca_id string; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class AuthUserRes implements IModelData{
	public String ca_id;
	@Override
	public String getMsg() {
		return "";
	}

}
