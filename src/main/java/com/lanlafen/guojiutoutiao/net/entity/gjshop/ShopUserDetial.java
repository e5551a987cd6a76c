/*
 * Holds one user's profile, follow flag and counts as strings, with two getters that supply
 * fallbacks for missing values.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class ShopUserDetial implements Serializable {
	public String ca_id;
	public String isFollow;
	public String ca_name;

	public String ccr_id;
	public String ccr_name;
	public String ccr_avatar;
	public String ccr_username;
	public String ccr_gender;
	public String ccr_introduce;

	public String ca_stt;
	public String ca_author_status;
	public String ca_author_type;
	public String ca_author_pay_status;
	
	public String fansNum;
	public String followNum;
	/**
	 * Returns "" instead of null when no avatar is set.
	 */
	public String getAvatar() {
		if (ccr_avatar == null) {
			return "";
		}
		return ccr_avatar;
	}

	/**
	 * Prefers ccr_name and falls back to ccr_username only when ccr_name is null; an empty
	 * ccr_name is still returned, and when both are null the result is null.
	 */
	public String getUserName() {
		if (ccr_name == null) {
			return ccr_username;
		}
		return ccr_name;
	}
}
