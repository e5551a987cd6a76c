/*
 * Holds one reply to a post as private strings behind getters and setters: ids, author, reply
 * target, location, level, time and content. Only getCpr_user_name changes the value on the way
 * out; every other accessor passes its field through unchanged.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 帖子回复
 */
public class CirclePItemBean implements Serializable {

	private String cpr_city_name;
	private String cpr_content;
	private String cpr_create_time;
	private String cpr_id;
	private String cpr_level;
	private String cpr_post_id;
	private String cpr_province_name;
	private String cpr_user_id;
	private String cpr_user_name;
	private String cpr_reply_id;
	private String cpr_touser_id;
	private String cpr_touser_name;

	/**
	 * These accessors are plain pass-throughs with no null defaults, so a field the response left
	 * unset comes back as null.
	 */
	public String getCpr_reply_id() {
		return cpr_reply_id;
	}

	public void setCpr_reply_id(String cpr_reply_id) {
		this.cpr_reply_id = cpr_reply_id;
	}

	public String getCpr_touser_id() {
		return cpr_touser_id;
	}

	public void setCpr_touser_id(String cpr_touser_id) {
		this.cpr_touser_id = cpr_touser_id;
	}

	public String getCpr_touser_name() {
		return cpr_touser_name;
	}

	public void setCpr_touser_name(String cpr_touser_name) {
		this.cpr_touser_name = cpr_touser_name;
	}

	public String getCpr_city_name() {
		return cpr_city_name;
	}

	public void setCpr_city_name(String cpr_city_name) {
		this.cpr_city_name = cpr_city_name;
	}

	public String getCpr_content() {
		return cpr_content;
	}

	public void setCpr_content(String cpr_content) {
		this.cpr_content = cpr_content;
	}

	public String getCpr_create_time() {
		return cpr_create_time;
	}

	public void setCpr_create_time(String cpr_create_time) {
		this.cpr_create_time = cpr_create_time;
	}

	public String getCpr_id() {
		return cpr_id;
	}

	public void setCpr_id(String cpr_id) {
		this.cpr_id = cpr_id;
	}

	public String getCpr_level() {
		return cpr_level;
	}

	public void setCpr_level(String cpr_level) {
		this.cpr_level = cpr_level;
	}

	public String getCpr_post_id() {
		return cpr_post_id;
	}

	public void setCpr_post_id(String cpr_post_id) {
		this.cpr_post_id = cpr_post_id;
	}

	public String getCpr_province_name() {
		return cpr_province_name;
	}

	public void setCpr_province_name(String cpr_province_name) {
		this.cpr_province_name = cpr_province_name;
	}

	public String getCpr_user_id() {
		return cpr_user_id;
	}

	public void setCpr_user_id(String cpr_user_id) {
		this.cpr_user_id = cpr_user_id;
	}

	/**
	 * Null or empty gives "", and any other value is trimmed, so " Li " becomes "Li"; a value of
	 * only spaces is not empty to TextUtils.isEmpty, but it trims to "".
	 */
	public String getCpr_user_name() {
		return TextUtils.isEmpty(cpr_user_name) ? "" : cpr_user_name.trim();
	}

	/**
	 * Stores the raw value; trimming happens only when the value is read through getCpr_user_name,
	 * so the field itself can keep surrounding spaces.
	 */
	public void setCpr_user_name(String cpr_user_name) {
		this.cpr_user_name = cpr_user_name;
	}

}
