/*
 * Response carrying payment fields from appid through signData, plus co_id and orderSign, all as
 * strings; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class PayModelRes implements IModelData{
	public String appid;
	public String noncestr;
	public String partnerid;
	public String prepay_id;
	public String timestamp;
	public String signData;
	
	public String co_id;
	public String orderSign;
	
	@Override
	public String getMsg() {
		return "";
	}

}
