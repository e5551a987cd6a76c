/*
 * Wraps a list of MediaItem entries in item as a response model; getMsg always returns an empty
 * string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;

import java.util.ArrayList;

public class ShopNews implements IModelData {

	public ArrayList<MediaItem> item;

	@Override
	public String getMsg() {
		return "";
	}
}
