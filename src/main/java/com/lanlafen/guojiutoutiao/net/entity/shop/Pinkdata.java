/*
 * Holds the coa_ fields of one record as private Strings with getters and setters. Three getters
 * substitute a default when the value is null or empty: getCoa_usernum gives "0", getCoa_price
 * "0.00" and getCoa_endtime "0". All others return the field raw, so unset values come back as
 * null. GoodsBean stores one of these through setPinkdata.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

import android.text.TextUtils;

public class Pinkdata {
     private  String coa_id;
     private  String coa_price;
     private  String coa_teamnum;
     private  String coa_pic;
     private  String coa_drawnum;
     private  String coa_status;
     private  String coa_type;
     private  String coa_desc;
     private  String coa_effective_time;
     private  String coa_usernum;

    /**
     * E.g. null or "" gives "0" and "5" gives "5"; the field is not modified.
     */
    public String getCoa_usernum() {
        return TextUtils.isEmpty(coa_usernum)?"0":coa_usernum;
    }

    public void setCoa_usernum(String coa_usernum) {
        this.coa_usernum = coa_usernum;
    }

    public String getCoa_effective_time() {
        return coa_effective_time;
    }

    public void setCoa_effective_time(String coa_effective_time) {
        this.coa_effective_time = coa_effective_time;
    }

    public String getCoa_drawnum() {
        return coa_drawnum;
    }

    public void setCoa_drawnum(String coa_drawnum) {
        this.coa_drawnum = coa_drawnum;
    }

    public String getCoa_status() {
        return coa_status;
    }

    public void setCoa_status(String coa_status) {
        this.coa_status = coa_status;
    }

    public String getCoa_type() {
        return coa_type;
    }

    public void setCoa_type(String coa_type) {
        this.coa_type = coa_type;
    }

    public String getCoa_desc() {
        return coa_desc;
    }

    public void setCoa_desc(String coa_desc) {
        this.coa_desc = coa_desc;
    }

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    public String getCoa_create_time() {
        return coa_create_time;
    }

    public void setCoa_create_time(String coa_create_time) {
        this.coa_create_time = coa_create_time;
    }

    public String getCoa_teamnum() {
        return coa_teamnum;
    }

    public void setCoa_teamnum(String coa_teamnum) {
        this.coa_teamnum = coa_teamnum;
    }

    public String getCoa_pic() {
        return coa_pic;
    }

    public void setCoa_pic(String coa_pic) {
        this.coa_pic = coa_pic;
    }

    /**
     * Falls back to the two-decimal text "0.00" rather than "0", e.g. "" gives "0.00" and "19.9"
     * comes back as "19.9" without reformatting.
     */
    public String getCoa_price() {
        return  TextUtils.isEmpty(coa_price) ? "0.00" :coa_price;
    }

    public void setCoa_price(String coa_price) {
        this.coa_price = coa_price;
    }

    /**
     * Null or empty becomes "0"; any other text, whatever its format, is returned unchanged.
     */
    public String getCoa_endtime() {
        return TextUtils.isEmpty(coa_endtime) ? "0" :coa_endtime;
    }

    public void setCoa_endtime(String coa_endtime) {
        this.coa_endtime = coa_endtime;
    }

    /**
     * coa_create_time, coa_endtime and coa_starttime are declared after their accessors;
     * getCoa_starttime has no fallback, unlike getCoa_endtime.
     */
    private  String coa_create_time;

     private  String coa_endtime;

    public String getCoa_starttime() {
        return coa_starttime;
    }

    public void setCoa_starttime(String coa_starttime) {
        this.coa_starttime = coa_starttime;
    }

    private  String coa_starttime;


    public long gettimeCoa_endtime() {
       long  lon = 1000;
        return lon;
    }


}
