/*
 * Serializable record of one person, with string fields only; getAvatar turns a null ccr_avatar
 * into an empty string, so callers need no null check.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class AttentionItem implements Serializable{

	public String ca_author_status;
	public String ca_author_type;
	public String ccr_avatar;
	public String ccr_id;
	public String ccr_introduce;
	public String ccr_mobile;
	public String ccr_name;
	public String ccr_username;
	public String getAvatar(){
		return ccr_avatar==null?"":ccr_avatar;
	}
}
