/*
 * Holds a counted list of MeaiaAdItemBean entries and extracts one photo url per entry.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

/**
 * 首页界面的轮播图 相关的实体
 */
public class MeaiaAdBean extends BaseBean {


	public int count;
	public ArrayList<MeaiaAdItemBean> item;

	
	/**
	 * Takes the first comma piece of each entry's adr_photo, in list order, so "p1,p2" adds p1; a
	 * null adr_photo adds nothing, while "" adds "" because splitting "" yields one empty piece.
	 */
	public ArrayList<String> getADPhotoList() {
		ArrayList<String> photoUrls = new ArrayList<String>();
		for (int i = 0; i < item.size(); i++) {

			String[] photos = item.get(i).adr_photo == null ? new String[0] : item.get(i).adr_photo.split(",");
			if (photos != null && photos.length > 0) {
				photoUrls.add(photos[0]);
			}
		}

		return photoUrls;
	}



}
