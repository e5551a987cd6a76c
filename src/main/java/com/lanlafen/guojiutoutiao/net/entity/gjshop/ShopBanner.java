/*
 * Holds the banner entries of a response in item; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopBanner implements IModelData {

	public ArrayList<ShopBannerItem> item;

	@Override
	public String getMsg() {
		return "";
	}

	/**
	 * Non-static inner class, so each ShopBannerItem is tied to an enclosing ShopBanner instance;
	 * it only carries fields.
	 */
	public class ShopBannerItem implements Serializable {
		public String acr_id;
		public String acr_photo;
		public String acr_url;
		public String acr_desc;
		public String acr_way;
		public String acr_product_id;

	}

}
