/*
 * Holds one published listing as public string fields and turns its two comma-joined fields,
 * cg_goods_pic and cg_deal_type, into lists on demand. Each getter builds a new list on every
 * call, so edits to a returned list never change the fields.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishOrderItem implements Serializable {
	public String cg_id;
	public String cg_user_id;
	public String cg_city_id;
	public String cg_province_id;
	public String cg_district_id;
	public String cg_title;
	public String cg_category;
	public String cg_price;
	public String cg_year;
	public String cg_pack;
	public String cgt_name;
	public String cg_standard;
	public String cg_address;
	public String cg_longtitude;
	public String cg_latitude;
	public String cg_number;
	public String cg_deal_type;
	public String cg_deal_count;
	public String cg_desc;
	public String cg_type;
	public String cg_stt;
	public String cg_create_time;
	public String cg_modify_time;
	public String ccr_avatar;
	public String cg_ori_price;
	public String cg_min_price;
	public String cg_max_price;
	public String cg_collect_count;
	public String cg_goods_pic;
	public int cg_view_count;
	public double cg_postage;

	/**
	 * Splits cg_goods_pic on commas, so "a.jpg,b.jpg" gives [a.jpg, b.jpg]; null or "" gives an
	 * empty list, and split drops trailing empty pieces, so "a,,b," gives [a, "", b].
	 */
	public ArrayList<String> getPicUrl() {
		ArrayList<String> list = new ArrayList<String>();
		if(cg_goods_pic != null && !cg_goods_pic.equals("")) {
			String[] str = cg_goods_pic.split(",");
			for (int i = 0; i < str.length; i++) {
				list.add(str[i]);
			}
		}
		return list;
	}

	/**
	 * Uses the same splitting rules as getPicUrl, applied to cg_deal_type.
	 */
	public ArrayList<String> getDealType() {
		ArrayList<String> list = new ArrayList<String>();
		if(cg_deal_type != null && !cg_deal_type.equals("")) {
			String[] dealType = cg_deal_type.split(",");
			for (int i = 0; i < dealType.length; i++) {
				list.add(dealType[i]);
			}
		}
		return list;
	}
}
