/*
 * Holds one element of GoodsBean's ict_item list: user, store and item details as private Strings,
 * a list of strings in ict_photo_items and an optional PingCollageBean. Getters mostly return
 * fields unchanged, so unset values come back as null; getSoi_number and getSoi_name substitute
 * "1" and "" instead. Implements Serializable, and every field is a String, an ArrayList of
 * Strings or a PingCollageBean, all serializable, so a populated instance can be written with Java
 * serialization.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PingBean implements Serializable {



    /**
     * 拼团
     */
    private PingCollageBean collageBean;

    public PingCollageBean getCollageBean() {
        return collageBean;
    }

    public void setCollageBean(PingCollageBean collageBean) {
        this.collageBean = collageBean;
    }

    /**
     * Separate from GoodsBean's sim_name; nothing in these classes copies one into the other.
     */
    private String sim_name;

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getIct_datatime() {
        return ict_datatime;
    }

    public void setIct_datatime(String ict_datatime) {
        this.ict_datatime = ict_datatime;
    }

    /**
     * ict_datatime and ict_create_time are separate fields, each returned raw.
     */
    private String ict_datatime;
    private String ccr_id;

    public String getCcr_id() {
        return ccr_id;
    }

    public void setCcr_id(String ccr_id) {
        this.ccr_id = ccr_id;
    }

    private String ccr_avatar;

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    private String ccr_mobile;
    private String ccr_username;
    private String dsp_address;
    private String dsp_id;
    private String dsp_name;
    private String dsp_photo;
    private String ict_create_time;
    /**
     * Stored as a String rather than a boolean, so callers compare its text themselves.
     */
    private String ict_has_pic;
    private String soi_name;

    /**
     * Null or empty becomes "1", so a missing soi_number reads as one unit; e.g. "" gives "1" and
     * "3" gives "3", and the field itself is left unchanged.
     */
    public String getSoi_number() {
        return TextUtils.isEmpty(soi_number) ? "1" : soi_number;
    }

    public void setSoi_number(String soi_number) {
        this.soi_number = soi_number;
    }

    private String soi_number;

    /**
     * Null or empty gives "", so the result can be shown without a null check.
     */
    public String getSoi_name() {
        return TextUtils.isEmpty(soi_name) ? "" : soi_name;
    }

    public void setSoi_name(String soi_name) {
        this.soi_name = soi_name;
    }

    private String sor_create_time;

    public String getSor_create_time() {
        return sor_create_time;
    }

    public void setSor_create_time(String sor_create_time) {
        this.sor_create_time = sor_create_time;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    public String getCcr_mobile() {
        return ccr_mobile;
    }

    public void setCcr_mobile(String ccr_mobile) {
        this.ccr_mobile = ccr_mobile;
    }

    public String getCcr_username() {
        return ccr_username;
    }

    public void setCcr_username(String ccr_username) {
        this.ccr_username = ccr_username;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    public String getIct_create_time() {
        return ict_create_time;
    }

    public void setIct_create_time(String ict_create_time) {
        this.ict_create_time = ict_create_time;
    }

    public String getIct_has_pic() {
        return ict_has_pic;
    }

    public void setIct_has_pic(String ict_has_pic) {
        this.ict_has_pic = ict_has_pic;
    }

    private String ict_reply;
    private String ict_content;


    private String ccr_name;

    /**
     * Kept as a String; any numeric use needs parsing by the caller.
     */
    private String ict_score;

    /**
     * Package-private and starts as an empty list, so getIct_photo_items returns non-null until a
     * setter passes null.
     */
    ArrayList<String> ict_photo_items = new ArrayList<>();

    public ArrayList<String> getIct_photo_items() {
        return ict_photo_items;
    }

    /**
     * Stores the given list itself, not a copy; changes made by the caller afterward are visible
     * through the getter.
     */
    public void setIct_photo_items(ArrayList<String> ict_photo_items) {
        this.ict_photo_items = ict_photo_items;
    }

    public String getIct_reply() {
        return ict_reply;
    }

    public void setIct_reply(String ict_reply) {
        this.ict_reply = ict_reply;
    }

    public String getIct_content() {
        return ict_content;
    }

    public void setIct_content(String ict_content) {
        this.ict_content = ict_content;
    }

    public String getCcr_name() {
        return ccr_name;
    }

    public void setCcr_name(String ccr_name) {
        this.ccr_name = ccr_name;
    }

    public String getIct_score() {
        return ict_score;
    }

    public void setIct_score(String ict_score) {
        this.ict_score = ict_score;
    }


}
