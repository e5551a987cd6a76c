/*
 * Holds one shop item's details: mostly String fields with getters and setters, PingBean entries
 * in ict_item, PhotoItem pictures in ipo_items and an optional Pinkdata record. Most getters
 * return the stored value unchanged, so unset fields come back as null; a few replace a null or
 * empty value with "" or "0" so the caller can show or parse it directly. getSim_sale_count also
 * writes its "0" back into the field. The public dsp_ fields start at "0" and both typed lists
 * start empty, so they are non-null on a new instance.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field declared here is a String or a list, so prices, counts, coordinates and scores
 * arrive as text and must be parsed by whoever uses them.
 */
public class GoodsBean extends BaseItemBean {

    /**
     * dsp_star is declared below and starts at "0", so the fallback only matters once it has been
     * set to null or ""; e.g. "" gives "0" and "4.5" gives "4.5".
     */
    public String getDspStar() {
        return !TextUtils.isEmpty(dsp_star) ? dsp_star : "0";
    }

    String sim_change_block;

    /**
     * Empty or null becomes "", unlike getSim_block, which returns its field raw and can yield
     * null.
     */
    public String getSim_change_block() {
        return TextUtils.isEmpty(sim_change_block)?"":sim_change_block;
    }

    public void setSim_change_block(String sim_change_block) {
        this.sim_change_block = sim_change_block;
    }

    String sim_block;

    public String getSim_block() {
        return sim_block;
    }

    public void setSim_block(String sim_block) {
        this.sim_block = sim_block;
    }

    /**
     * Two independent Strings with plain accessors; this class never checks or relates their
     * values.
     */
    String sim_child_type;
    String sim_type_id;

    public String getSim_child_type() {
        return sim_child_type;
    }

    public void setSim_child_type(String sim_child_type) {
        this.sim_child_type = sim_child_type;
    }

    public String getSim_type_id() {
        return sim_type_id;
    }

    public void setSim_type_id(String sim_type_id) {
        this.sim_type_id = sim_type_id;
    }

    /**
     * Separate from the coa_id inside Pinkdata; nothing in this class copies one into the other,
     * so the two can differ.
     */
    String coa_id;

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    /**
     * 拼团信息
     */
   private Pinkdata pinkdata;

    public Pinkdata getPinkdata() {
        return pinkdata;
    }

    public void setPinkdata(Pinkdata pinkdata) {
        this.pinkdata = pinkdata;
    }

    String dsp_send_charge;

    public String getDsp_send_charge() {
        return dsp_send_charge;
    }

    public void setDsp_send_charge(String dsp_send_charge) {
        this.dsp_send_charge = dsp_send_charge;
    }

    /**
     * 是否支持配送
     */
    String dsp_issend;

    public String getDsp_issend() {
        return dsp_issend;
    }

    public void setDsp_issend(String dsp_issend) {
        this.dsp_issend = dsp_issend;
    }

    /**
     * 好评率
     */
    String good_percent;

    public String getGood_percent() {
        return good_percent;
    }

    public void setGood_percent(String good_percent) {
        this.good_percent = good_percent;
    }

    String goodcooment;

    public String getGoodcooment() {
        return goodcooment;
    }

    public void setGoodcooment(String goodcooment) {
        this.goodcooment = goodcooment;
    }

    /**
     * The field and the nested class below share the name ict_items, which is why the accessors
     * spell the type GoodsBean.ict_items; this list is separate from ict_item, which holds
     * PingBean entries, and it has no initializer, so it is null until set.
     */
    List<ict_items> ict_items;

    public List<GoodsBean.ict_items> getIct_items() {
        return ict_items;
    }

    public void setIct_items(List<GoodsBean.ict_items> ict_items) {
        this.ict_items = ict_items;
    }

    /**
     * Non-static and package-private, so each instance needs an enclosing GoodsBean and only code
     * in this package can name the type.
     */
    class ict_items {

    }

    String ccr_avatar;

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    /**
     * A separate field from sim_desc; neither getter falls back to the other.
     */
    String sim_desc_content;

    public String getSim_desc_content() {
        return sim_desc_content;
    }

    public void setSim_desc_content(String sim_desc_content) {
        this.sim_desc_content = sim_desc_content;
    }

    /**
     * Public fields read directly rather than through accessors, except dsp_star via getDspStar;
     * each starts at "0", so they stay non-null until something assigns null.
     */
    public String dsp_isfav_count = "0";
    public String dsp_isfav = "0";
    public String dsp_busi_time = "0";
    public String dsp_star = "0";
    public String dsp_wifi = "0";
    public String dsp_park = "0";

    /**
     * 是否收藏
     */
    String sim_favorite;

    public String getSim_favorite() {
        return sim_favorite;
    }

    public void setSim_favorite(String sim_favorite) {
        this.sim_favorite = sim_favorite;
    }

    String cfi_id;

    public String getCfi_id() {
        return cfi_id;
    }

    public void setCfi_id(String cfi_id) {
        this.cfi_id = cfi_id;
    }

    /**
     * 合计
     */
    String total_price;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }


    /**
     * Starts as an empty list, so getIct_item returns non-null on a new instance; setIct_item
     * replaces the reference, and null may be stored.
     */
    ArrayList<PingBean> ict_item = new ArrayList<>();
    /**
     * Also starts empty; each PhotoItem carries both spo_ and ipo_ id/photo pairs, and which pair
     * is filled depends on the data put into it.
     */
    ArrayList<PhotoItem> ipo_items = new ArrayList<>();

    public ArrayList<PhotoItem> getIpo_items() {
        return ipo_items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getIpo_items.
     */
    public void setIpo_items(ArrayList<PhotoItem> ipo_items) {
        this.ipo_items = ipo_items;
    }

    public String getSim_purchase_notice() {
        return sim_purchase_notice;
    }

    public void setSim_purchase_notice(String sim_purchase_notice) {
        this.sim_purchase_notice = sim_purchase_notice;
    }

    String sim_purchase_notice;

    public String getSim_photo() {
        return sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    String sim_photo;

    /**
     * The fields from here to ict_count have plain accessors below; only getDsp_busi_area and
     * getSim_favorite_count add a fallback.
     */
    String sid_id;
    String dsp_id;
    String sid_type_id;
    String sid_photo;
    String sid_name;
    String sid_source_price;
    String sid_target_price;
    String dsp_photo;
    String dsp_phone;
    String dsp_mobile;
    String dsp_busi_area;
    String dsp_address;
    String dsp_longitude;
    String dsp_latitude;
    String sim_favorite_count;
    String sim_warm_tip;
    String sim_use_tip;
    String sim_product_count;
    String ict_count;

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getSid_id() {
        return sid_id;
    }

    public void setSid_id(String sid_id) {
        this.sid_id = sid_id;
    }

    public String getSid_type_id() {
        return sid_type_id;
    }

    public void setSid_type_id(String sid_type_id) {
        this.sid_type_id = sid_type_id;
    }

    public String getSid_photo() {
        return sid_photo;
    }

    public void setSid_photo(String sid_photo) {
        this.sid_photo = sid_photo;
    }

    public String getSid_name() {
        return sid_name;
    }

    public void setSid_name(String sid_name) {
        this.sid_name = sid_name;
    }

    public String getSid_source_price() {
        return sid_source_price;
    }

    public void setSid_source_price(String sid_source_price) {
        this.sid_source_price = sid_source_price;
    }

    public String getSid_target_price() {
        return sid_target_price;
    }

    public void setSid_target_price(String sid_target_price) {
        this.sid_target_price = sid_target_price;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    public String getDsp_phone() {
        return dsp_phone;
    }

    public void setDsp_phone(String dsp_phone) {
        this.dsp_phone = dsp_phone;
    }

    public String getDsp_mobile() {
        return dsp_mobile;
    }

    public void setDsp_mobile(String dsp_mobile) {
        this.dsp_mobile = dsp_mobile;
    }

    /**
     * Null or empty becomes "", so the result can be concatenated or shown without a null check.
     */
    public String getDsp_busi_area() {
        return TextUtils.isEmpty(dsp_busi_area) ? "" : dsp_busi_area;
    }

    public void setDsp_busi_area(String dsp_busi_area) {
        this.dsp_busi_area = dsp_busi_area;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    /**
     * Returned as raw text, like getDsp_latitude; a caller needing a coordinate must parse it and
     * handle null or non-numeric input itself.
     */
    public String getDsp_longitude() {
        return dsp_longitude;
    }

    public void setDsp_longitude(String dsp_longitude) {
        this.dsp_longitude = dsp_longitude;
    }

    public String getDsp_latitude() {
        return dsp_latitude;
    }

    public void setDsp_latitude(String dsp_latitude) {
        this.dsp_latitude = dsp_latitude;
    }

    /**
     * Null or empty becomes "0", e.g. null gives "0" and "12" gives "12"; unlike
     * getSim_sale_count, the field itself is not changed.
     */
    public String getSim_favorite_count() {
        return TextUtils.isEmpty(sim_favorite_count) ? "0" : sim_favorite_count;
    }

    public void setSim_favorite_count(String sim_favorite_count) {
        this.sim_favorite_count = sim_favorite_count;
    }

    public String getSim_warm_tip() {
        return sim_warm_tip;
    }

    public void setSim_warm_tip(String sim_warm_tip) {
        this.sim_warm_tip = sim_warm_tip;
    }

    public String getSim_use_tip() {
        return sim_use_tip;
    }

    public void setSim_use_tip(String sim_use_tip) {
        this.sim_use_tip = sim_use_tip;
    }

    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    public String getIct_count() {
        return ict_count;
    }

    public void setIct_count(String ict_count) {
        this.ict_count = ict_count;
    }

    public ArrayList<PingBean> getIct_item() {
        return ict_item;
    }

    public void setIct_item(ArrayList<PingBean> ict_item) {
        this.ict_item = ict_item;
    }

    String spt_name;
    String sim_sale_count;
    /**
     * Target and source price are separate Strings (sim_source_price below); nothing here compares
     * them or computes a discount.
     */
    String sim_target_price;
    String sim_desc;
    String spt_id;
    String sim_source_price;
    String sim_service_charge;
    String sim_id;
    String sim_name;
    String sim_comment_count;
    String sim_score;

    public String getSpt_name() {
        return spt_name;
    }

    public void setSpt_name(String spt_name) {
        this.spt_name = spt_name;
    }

    /**
     * Unlike the other fallback getters, this one writes "0" into sim_sale_count when it is null
     * or empty, so after one call the field itself holds "0"; e.g. null becomes "0" and "35" is
     * returned unchanged.
     */
    public String getSim_sale_count() {
        if(TextUtils.isEmpty(sim_sale_count)){
            sim_sale_count = "0";
        }
        return sim_sale_count;
    }

    public void setSim_sale_count(String sim_sale_count) {
        this.sim_sale_count = sim_sale_count;
    }

    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }

    public String getSim_desc() {
        return sim_desc;
    }

    public void setSim_desc(String sim_desc) {
        this.sim_desc = sim_desc;
    }

    public String getSpt_id() {
        return spt_id;
    }

    public void setSpt_id(String spt_id) {
        this.spt_id = spt_id;
    }

    public String getSim_source_price() {
        return sim_source_price;
    }

    public void setSim_source_price(String sim_source_price) {
        this.sim_source_price = sim_source_price;
    }

    public String getSim_service_charge() {
        return sim_service_charge;
    }

    public void setSim_service_charge(String sim_service_charge) {
        this.sim_service_charge = sim_service_charge;
    }

    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getSim_comment_count() {
        return sim_comment_count;
    }

    public void setSim_comment_count(String sim_comment_count) {
        this.sim_comment_count = sim_comment_count;
    }

    public String getSim_score() {
        return sim_score;
    }

    public void setSim_score(String sim_score) {
        this.sim_score = sim_score;
    }
}
