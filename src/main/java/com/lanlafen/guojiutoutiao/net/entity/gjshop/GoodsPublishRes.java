/*
 * Response carrying only the cg_id string; getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class GoodsPublishRes implements IModelData{
	public String cg_id;
	@Override
	public String getMsg() {
		return "";
	}

}
