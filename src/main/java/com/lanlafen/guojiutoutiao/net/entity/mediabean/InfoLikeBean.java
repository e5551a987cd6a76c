/*
 * Adds one int block field to BaseBean and nothing else.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

public class InfoLikeBean extends BaseBean {

	public int block;
}
