package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class GoodsDetialRes implements IModelData{
	public GoodsDetial item;
	@Override
	public String getMsg() {
		return "";
	}

}
