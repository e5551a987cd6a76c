/*
 * Holds a counted list of followed accounts, each an AttenItemBean whose two getters turn null
 * into an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class AttentionBean extends BaseBean {
	public int count;
	public ArrayList<AttenItemBean> item;
	
	public class AttenItemBean{
		public String ipr_id;
		public String ipr_name;
		public String ipr_authored;
		public String ipr_desc;
		public String ipr_avatar;
		public String ipr_username;
		public String ipr_author_type;
		
		/**
		 * Returns "" instead of null, so the result can be compared or shown without a null check;
		 * getIprAuthorType works the same way.
		 */
		public String getIprAuthored(){
			return ipr_authored==null?"":ipr_authored;
		}
		
		public String getIprAuthorType(){
			return ipr_author_type==null?"":ipr_author_type;
		}
	}
}
