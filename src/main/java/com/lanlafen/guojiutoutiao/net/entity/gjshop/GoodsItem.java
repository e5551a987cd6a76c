/*
 * Serializable summary of one goods entry as listed in GoodsItems, with ccr_ profile fields beside
 * the cg_ goods fields. Prices stay strings here, while cg_postage is a double and cg_view_count
 * an int. The getters replace a null avatar, district name or ccr_name with an empty string, and
 * getPicUrl splits the comma-joined picture string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsItem implements Serializable{

	    public String ca_author_status;
	    public String ca_author_type;
	    public String ccr_avatar;
	    public String ccr_name;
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
	    /**
	     * On a new instance the double and int fields start at 0, while the String fields start as
	     * null.
	     */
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
	    public String city_name;
	    public String district_name;
	    public String province_name;
	    public String distance;
	    
	    public String getAvatar(){
	        return ccr_avatar==null?"":ccr_avatar;
	    }
	    
	    /**
	     * Returns a new list on each call; a null or empty cg_goods_pic gives an empty list, and
	     * "x,y" gives two entries, x then y.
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

	    public String getDistrictName(){
	        return district_name==null?"":district_name;
	    }

	    public String getCcrName(){
	        return ccr_name==null?"":ccr_name;
	    }
}
