/*
 * Holds one advertisement entry and converts it into a MediaItem that keeps a link back to the
 * entry. Helpers read its comma-joined adr_photo, turn a missing description into an empty string
 * and cut the query part off adr_url.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 头条集合
 */
public class MeaiaAdItemBean implements Serializable {
	public static final String RICH_SHOP = "shop";//商城商品
	public static final String RICH_TEXT = "content";//文章
	public static final String RICH_URL = "url";//广告
	public static final String RICH_DATA = "detail";//视频


	public String adr_desc;
	public String adr_title;
	public String adr_city_id;
	public String adr_balance;
	public String adr_channel;
	public String adr_product_id;
	public String adr_shop_name;
	public String adr_cover_way;
	public String adr_shop_id;
	public String adr_city;
	public String adr_province_id;
	public String adr_type;
	public String adr_create_time;
	public String adr_way;
	public String adr_once_money;
	public String adr_stt;
	public String adr_photo;
	public String adr_cover_type;
	public String adr_url;
	public String adr_id;
	public String adr_modify_time;
	public String adr_share_money;
	public String adr_publisher;
	public String adr_district_id;
	public String adr_pub_money;

	/**
	 * Copies title, photo, url, create time and id into the matching fp_ fields, sets fp_ait_type
	 * to "3", and stores this entry in homeAdvertItem so the MediaItem still reaches the full ad
	 * data.
	 */
	public MediaItem getMediaItem() {
		MediaItem item = new MediaItem();
		item.fp_title = adr_title;
		item.fp_ait_type = "3";
		item.fp_bg_urls = adr_photo;
		item.fp_origin_url = adr_url;
		item.fp_create_time = adr_create_time;
		item.fp_id = adr_id;

		item.adrWay = this.adr_way;
		item.homeAdvertItem = this;

		return item;
	}


	/**
	 * 获取广告轮播的图片
	 */
	public String[] getBgUserList() {
		// Starts as a one-element array holding "", so index 0 can be read even when adr_photo is
		// null or empty.
		String[] userItems = {""};

		if (!TextUtils.isEmpty(adr_photo)) {
			userItems = adr_photo.split(",");
		}
		return userItems;
	}


	/**
	 * 获取广告轮播的图片
	 */
	public String getBgImageUrl() {
		String adrPhoto = "";
		if (!TextUtils.isEmpty(adr_photo)) {
			String userItems[] = adr_photo.split(",");

			// The check is needed because a value made only of commas, such as ",,", splits into
			// an empty array, and index 0 would then throw.
			if (userItems.length > 0) {
				adrPhoto = userItems[0];
			}

		}
		return adrPhoto;
	}

	public String getAdr_desc() {

		// Treats the literal text "null" like a missing value, so null, "" and "null" all give "".
		return !TextUtils.isEmpty(adr_desc) && !adr_desc.equals("null") ?  adr_desc : "";
	}

	public String getAdvUrl() {
		String advUrl = "";

		// Cuts the url at the first "?", so "page?id=1&x=2" gives "page"; a url without "?" is
		// returned whole.
		if(adr_url.contains("?")) {
 			int index = adr_url.indexOf("?");
			advUrl = adr_url.substring(0, index);
		}else {
			advUrl =adr_url;
		}

		return advUrl;
	}
}
