/*
 * Response wrapping one AuthInfo in item; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class AuthInfoRes implements IModelData{
	public AuthInfo item;
	@Override
	public String getMsg() {
		return "";
	}

}
