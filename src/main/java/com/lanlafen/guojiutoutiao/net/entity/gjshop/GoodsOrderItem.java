/*
 * Serializable record of one order joined with its goods entry: buyer and seller names and
 * avatars, cg_ goods fields and co_ order fields. Only cg_postage is a double and cg_view_count an
 * int; prices and statuses such as co_order_status are strings. Four getters map a null buyer or
 * seller name or avatar to an empty string, and getPicUrl splits the comma-joined picture string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsOrderItem  implements Serializable{
	public String buyer_avatar;
	public String buyer_name;
	public String cg_address;
	public String cg_category;
	public String cg_city_id;
	public String cg_collect_count;
	public String cg_create_time;
	public String cg_deal_count;
	public String cg_deal_type;
	public String cg_desc;
	public String cg_district_id;
	public String cg_goods_pic;
	public String cg_id;
	public String cg_latitude;
	public String cg_longtitude;
	public String cg_max_price;
	public String cg_min_price;
	public String cg_modify_time;
	public String cg_number;
	public String cg_ori_price;
	public String cg_pack;
	public double cg_postage;
	public String cg_price;
	public String cg_province_id;
	public String cg_standard;
	public String cg_stt;
	public String cg_title;
	public String cg_type;
	public String cg_user_id;
	public int cg_view_count;
	public String cg_year;
	public String cgt_name;
	public String co_address;
	public String co_consignee_name;
	public String co_create_time;
	public String co_goods_id;
	public String co_id;
	public String co_issend;
	public String co_number;
	public String co_order_no;
	public String co_order_status;
	public String co_pay_mode;
	public String co_pay_time;
	public String co_phoneNumber;
	public String co_price;
	public String co_stt;
	public String co_user_id;
	public String district_name;
	public String province_name;
	public String seller_avatar;
	public String seller_name;
	
	/**
	 * Each of these four getters returns its field unchanged, or an empty string when the field is
	 * null.
	 */
	public String getBuyAvatar(){
		return buyer_avatar==null?"":buyer_avatar;
	}
	public String getSellAvatar(){
		return seller_avatar==null?"":seller_avatar;
	}
	public String getSellerName(){
		return seller_name==null?"":seller_name;
	}
	public String getBuyerName(){
		return buyer_name==null?"":buyer_name;
	}
	 /**
	  * Builds a new list on each call; a null or empty cg_goods_pic yields an empty list,
	  * otherwise there is one entry per comma-separated piece, in order.
	  */
	 public ArrayList<String> getPicUrl(){
         ArrayList<String> _list = new ArrayList<String>();
         if(cg_goods_pic != null && !cg_goods_pic.equals("")){        	  
             String[] split = cg_goods_pic.split(",");
             for (int i = 0; i < split.length; i++) {
				_list.add(split[i]);
			}
         }
         return _list;
     }
}
