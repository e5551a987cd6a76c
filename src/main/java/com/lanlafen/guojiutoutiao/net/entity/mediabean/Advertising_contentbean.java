/*
 * Holds the content, id, image, title and push id of one advertisement on top of BaseBean. Each
 * value is a public field that also has a getter and setter.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

/**
 * 广告详情需要的实体
 */
public class Advertising_contentbean extends BaseBean {
	public String advert_content;// -----广告详情
	public String advert_id;
	public String advert_img;
	public String advert_title;
	public String push_id;

	/**
	 * These getters and setters read and write the public fields directly, with no conversion or
	 * null handling, so field access and the accessors always see the same value.
	 */
	public String getAdvert_content() {
		return advert_content;
	}

	public void setAdvert_content(String advert_content) {
		this.advert_content = advert_content;
	}

	public String getAdvert_id() {
		return advert_id;
	}

	public void setAdvert_id(String advert_id) {
		this.advert_id = advert_id;
	}

	public String getAdvert_img() {
		return advert_img;
	}

	public void setAdvert_img(String advert_img) {
		this.advert_img = advert_img;
	}

	public String getAdvert_title() {
		return advert_title;
	}

	public void setAdvert_title(String advert_title) {
		this.advert_title = advert_title;
	}

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

}
