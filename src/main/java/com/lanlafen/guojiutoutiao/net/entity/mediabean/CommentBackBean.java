/*
 * Adds an im_id string and an int block value to BaseBean.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

/**
 * 首页评论返回的bean
 */
public class CommentBackBean extends BaseBean {

	public String im_id;
	public int block;
}
