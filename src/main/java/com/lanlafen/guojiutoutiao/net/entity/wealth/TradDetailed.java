/*
 * Holds one transaction record from a wealth detail list; TradDetailedList carries these in
 * wf_items. Most getters turn a null or empty field into "", so callers can display the value
 * without checking it. getWf_cust_id and getWf_type return the stored value unchanged, which may
 * be null.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

public class TradDetailed extends BaseBean {
    private String wf_ret_type; // 交易类型
    private String wf_create_time; // 交易时间
    private String wf_cust_id;
    private String wf_type; //交易类型
    private String wf_source_type; //交易来源
    private String wf_price; // 交易数量
    private String wf_ret_trade_no; //交易编码


    /**
     * Like the other guarded getters, this returns "" for both null and empty, so a caller cannot
     * tell a missing value from an empty one.
     */
    public String getWf_ret_type() {
        return TextUtils.isEmpty(wf_ret_type) ? "" : wf_ret_type;
    }

    public void setWf_ret_type(String wf_ret_type) {
        this.wf_ret_type = wf_ret_type;
    }

    public String getWf_create_time() {
        return TextUtils.isEmpty(wf_create_time) ? "" : wf_create_time;
    }

    public void setWf_create_time(String wf_create_time) {
        this.wf_create_time = wf_create_time;
    }

    public String getWf_ret_trade_no() {
        return TextUtils.isEmpty(wf_ret_trade_no) ? "" : wf_ret_trade_no;
    }

    public void setWf_ret_trade_no(String wf_ret_trade_no) {
        this.wf_ret_trade_no = wf_ret_trade_no;
    }

    /**
     * Unlike most getters here, this returns the field as stored, possibly null.
     */
    public String getWf_cust_id() {
        return wf_cust_id;
    }

    public void setWf_cust_id(String wf_cust_id) {
        this.wf_cust_id = wf_cust_id;
    }

    /**
     * Also unguarded, so callers comparing the type must allow for null.
     */
    public String getWf_type() {
        return wf_type;
    }

    public void setWf_type(String wf_type) {
        this.wf_type = wf_type;
    }

    public String getWf_source_type() {
        return TextUtils.isEmpty(wf_source_type) ? "" : wf_source_type;
    }

    public void setWf_source_type(String wf_source_type) {
        this.wf_source_type = wf_source_type;
    }

    public String getWf_price() {
        return TextUtils.isEmpty(wf_price) ? "" : wf_price;
    }

    public void setWf_price(String wf_price) {
        this.wf_price = wf_price;
    }
}
