/*
 * Serializable detail record for one goods entry, combining ccr_ profile fields with cg_ goods
 * fields and a few totals. Three helpers derive display values: getAvatar null-guards the avatar,
 * getPicUrl splits the comma-joined cg_goods_pic into a list, and getcCcrName picks ccr_name or
 * ccr_username and passes it through StringUtils.setPhoneData.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetial implements Serializable{
	public String bought_goods;
	public String ca_author_status;
	public String ca_author_type;
	public String ccr_avatar;
	public String ccr_gender;
	public String ccr_name;
	public String ccr_username;
	  public String getAvatar(){
          return ccr_avatar==null?"":ccr_avatar;
      }
      /**
       * Builds a fresh list on each call, and a null or empty cg_goods_pic gives an empty list.
       * "a.jpg,b.jpg" gives a.jpg then b.jpg; a trailing comma adds nothing, because split drops
       * trailing empty pieces.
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
	/**
	 * cg_ori_price, cg_postage and cg_price are doubles here, while GoodsItem keeps its prices as
	 * strings.
	 */
	public double cg_ori_price;
	public String cg_pack;
	public double cg_postage;
	public double cg_price;
	public String cg_province_id;
	public String cg_standard;
	public String cg_stt;
	public String cg_title;
	public String cg_type;
	public String cg_user_id;
	public String cg_view_count;
	public String cg_year;
	public String cgt_name;
	public String city_name;
	public String co_goods_id;
	public String dealNumber;
	public String distance;
	public String district_name;
	public String favorCount;
	public String isFavor;
	public String province_name;
	public String sell_goods_number;
	public String total_deal_count;
	/**
	 * Falls back to ccr_username only when ccr_name is null; an empty ccr_name is still passed on.
	 */
	public String getcCcrName() {
		if (ccr_name ==null) {
			return StringUtils.setPhoneData(ccr_username);
		}else {
			return StringUtils.setPhoneData(ccr_name);
		}
		
	}
}
