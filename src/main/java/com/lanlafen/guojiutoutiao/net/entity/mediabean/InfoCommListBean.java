/*
 * Holds a counted list of InfoCommItemBean entries, with helpers that cut a string to ten
 * characters, pick the first background image and fill placeholders in the source link.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * 首页资讯加载
 */
public class InfoCommListBean extends BaseBean {
	public int count;
	public ArrayList<InfoCommItemBean> item;

	public class InfoCommItemBean {

		public String fp_bg_urls;
		public String iv_desc;
		/**
		 * fp_ait_type and iv_video_path start as "" instead of null, unlike the other fields.
		 */
		public String fp_ait_type = "";
		public String fp_origin_url;
		public String fp_id;
		public String fp_title;
		public String im_create_time;
		public String im_cm_id;
		public String fp_create_time;
		public String im_content;
		public String fp_source_type;
		public String iv_video_path = "";
		

		/**
		 * Works only on its argument, not on any field: it returns the first 10 characters, so
		 * "abcdefghijkl" gives "abcdefghij"; null or "" gives "", and a non-empty input must be at
		 * least 10 characters long.
		 */
		public String getTiem(String tiem) {
			if (!TextUtils.isEmpty(tiem)) {
				tiem = tiem.substring(0, 10);
			} else {
				tiem = "";
			}
			return tiem;
		}

		/**
		 * 获取 fp_bg_urls 中的第一个地址
		 */
		public String getImView() {
			// "a,b" gives "a"; null or "" gives "", and a value that starts with a comma gives ""
			// because split keeps a leading empty piece.
			String imUrl = "";
			if (!TextUtils.isEmpty(fp_bg_urls)) {
				String url[] = fp_bg_urls.split(",");
				if (url != null && url.length > 0) {
					imUrl = url[0];
				}
			}
			return imUrl;
		}

		/**
		 * Only when fp_source_type equals "2" and fp_origin_url is non-empty does it replace every
		 * USERID with UserCenter.getCcr_id() and every ORIGIN with adr. Otherwise it returns
		 * fp_origin_url unchanged, possibly null. No field is modified.
		 */
		public String setNumberLink() {
			if (!TextUtils.isEmpty(fp_origin_url)
					&& !TextUtils.isEmpty(fp_source_type)
					&& fp_source_type.equals("2")) {
				return fp_origin_url.replaceAll("USERID",
						UserCenter.getCcr_id()).replaceAll("ORIGIN", "adr");
			}

			return fp_origin_url;
		}
	}
}
