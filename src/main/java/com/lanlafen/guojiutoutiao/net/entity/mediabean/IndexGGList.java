/*
 * Holds a list of IndexItemBean entries, each with a way, product id, description, create and
 * modify times, id, photo and url. The four RICH_ constants are public values for callers, and
 * nothing in this class reads them. Only getAix_way adds a default; the other accessors pass
 * values through unchanged.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

/**
 * 首页广告
 */
public class IndexGGList extends BaseBean {

	/**
	 * These hold "content", "url", "detail" and "id"; the first three equal the same-named
	 * constants in MeaiaAdItemBean.
	 */
	public static final String RICH_TEXT = "content";
	public static final String RICH_URL = "url";
	public static final String RICH_DATA = "detail";
	public static final String RICH_ID = "id";
	/**
	 * Stays null until setItems is called or the field is filled; getItems returns this same list,
	 * not a copy.
	 */
	private ArrayList<IndexItemBean> items;

	public ArrayList<IndexItemBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<IndexItemBean> items) {
		this.items = items;
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing IndexGGList.
	 */
	public class IndexItemBean {

		private String aix_way;
		private String aix_product_id;
		private String aix_desc;
		private String aix_create_time;
		private String aix_id;
		private String aix_modify_time;
		private String aix_photo;
		private String aix_url;

		/**
		 * Null or "" gives "", so equals can be called on the result directly; the other getters
		 * return null when a field is unset.
		 */
		public String getAix_way() {

			return TextUtils.isEmpty(aix_way) ? "" : aix_way;
		}

		public void setAix_way(String aix_way) {
			this.aix_way = aix_way;
		}

		public String getAix_product_id() {
			return aix_product_id;
		}

		public void setAix_product_id(String aix_product_id) {
			this.aix_product_id = aix_product_id;
		}

		public String getAix_desc() {
			return aix_desc;
		}

		public void setAix_desc(String aix_desc) {
			this.aix_desc = aix_desc;
		}

		public String getAix_create_time() {
			return aix_create_time;
		}

		public void setAix_create_time(String aix_create_time) {
			this.aix_create_time = aix_create_time;
		}

		public String getAix_id() {
			return aix_id;
		}

		public void setAix_id(String aix_id) {
			this.aix_id = aix_id;
		}

		public String getAix_modify_time() {
			return aix_modify_time;
		}

		public void setAix_modify_time(String aix_modify_time) {
			this.aix_modify_time = aix_modify_time;
		}

		public String getAix_photo() {
			return aix_photo;
		}

		public void setAix_photo(String aix_photo) {
			this.aix_photo = aix_photo;
		}

		public String getAix_url() {
			return aix_url;
		}

		public void setAix_url(String aix_url) {
			this.aix_url = aix_url;
		}
	}
}
