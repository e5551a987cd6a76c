/*
 * Holds a user's id, avatar, names and author fields, with avatar and name getters that tolerate
 * null.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.io.Serializable;

public class UserItem implements Serializable {
	public String ccr_id;
	public String ccr_avatar;
	public String ccr_username;
	public String ccr_name;
	public String ca_author_type;
	public String ca_author_status;
	public String getAvatar() {
		if (ccr_avatar == null) {
			return "";
		}
		return ccr_avatar;
	}
	
	/**
	 * Picks ccr_name, or ccr_username when ccr_name is null, and passes whichever is chosen
	 * through StringUtils.setPhoneData before returning it.
	 */
	public String getUserName() {
		if (ccr_name == null) {
			return StringUtils.setPhoneData(ccr_username);
		}
		return StringUtils.setPhoneData(ccr_name);
	}
}
