/*
 * Holds the dsp_ store fields plus an item name and a creation time as private Strings, each with
 * a plain getter and setter that add no default, so unset values read as null. PingBean keeps one
 * of these as its collageBean, and this class implements Serializable, which a serialized PingBean
 * holding one needs.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

import java.io.Serializable;

/**
 * 拼团   dsp 店id
 */
public class PingCollageBean implements Serializable {

    private String dsp_name;
    private String dsp_address;
    private String ict_create_time;
    private String sim_name;
    private String dsp_id;

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    private String dsp_photo;

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public String getIct_create_time() {
        return ict_create_time;
    }

    public void setIct_create_time(String ict_create_time) {
        this.ict_create_time = ict_create_time;
    }

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }
}
