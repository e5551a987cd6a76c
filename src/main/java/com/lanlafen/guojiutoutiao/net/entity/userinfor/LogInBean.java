/*
 * Data model for the logged-in user's profile: many String fields, some private behind getters and
 * setters, some public and read directly, plus a list of LogMeadiaBean media records. Getters
 * return stored values unchanged, with one exception: the introduction getter substitutes fixed
 * placeholder text when the value is null or empty. getMsg always returns an empty string, and
 * toString builds a field dump.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

/**
 * 登录信息
 */

public class LogInBean implements IModelData {

    /**
     * List of LogMeadiaBean records; null until assigned.
     */
    private ArrayList<LogMeadiaBean> media;
    private String ccr_email;
    private String ccr_mobile;
    private String ccr_avatar;
    private String ccr_domain;
    private String ccr_idcard;
    private String ccr_income;
    private String ccr_favorite;
    private String ccr_id;
    private String ccr_name;
    private String ccr_userName;
    private String ccr_marital_status;
    /**
     * app_token is private with a getter and setter, unlike ccr_token, which is a public field.
     */
    private String app_token;
    private String ccr_birthday;
    private String ccr_education;
    private String tag1;
    /**
     * cty_name and the other public fields (isBind, ictCount, cfiCount, cfsCount, ccr_token) have
     * no accessors and are read or written directly.
     */
    public String cty_name;//居住地
    private String ccr_like_num;
    /**
     * Stored as String, so the codes in the comment are compared as text, e.g. "1", not the int 1.
     */
    private String ccr_gender;//1男 2女
    private String ccr_introduce;
    private String ccr_constellation;
    public String isBind;
    public String ictCount;//许愿币
    public String cfiCount;//浏览金币
    public String cfsCount;//累计提现
    /**
     * ccr_code and ccr_username have no getters or setters in this class; ccr_username is a
     * separate field from ccr_userName, and getCcr_userName reads only the latter.
     */
    private String ccr_code;
    private String ccr_username;
    public String ccr_token;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public ArrayList<LogMeadiaBean> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<LogMeadiaBean> media) {
        this.media = media;
    }

    public String getCcr_email() {
        return ccr_email;
    }

    public void setCcr_email(String ccr_email) {
        this.ccr_email = ccr_email;
    }

    public String getCcr_mobile() {
        return ccr_mobile;
    }

    public void setCcr_mobile(String ccr_mobile) {
        this.ccr_mobile = ccr_mobile;
    }

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    public String getCcr_domain() {
        return ccr_domain;
    }

    public void setCcr_domain(String ccr_domain) {
        this.ccr_domain = ccr_domain;
    }

    public String getCcr_idcard() {
        return ccr_idcard;
    }

    public void setCcr_idcard(String ccr_idcard) {
        this.ccr_idcard = ccr_idcard;
    }

    public String getCcr_income() {
        return ccr_income;
    }

    public void setCcr_income(String ccr_income) {
        this.ccr_income = ccr_income;
    }

    public String getCcr_favorite() {
        return ccr_favorite;
    }

    public void setCcr_favorite(String ccr_favorite) {
        this.ccr_favorite = ccr_favorite;
    }

    public String getCcr_id() {
        return ccr_id;
    }

    public void setCcr_id(String ccr_id) {
        this.ccr_id = ccr_id;
    }

    public String getCcr_name() {
        return ccr_name;
    }

    public void setCcr_name(String ccr_name) {
        this.ccr_name = ccr_name;
    }

    public String getCcr_userName() {
        return ccr_userName;
    }

    public void setCcr_userName(String ccr_userName) {
        this.ccr_userName = ccr_userName;
    }

    public String getCcr_marital_status() {
        return ccr_marital_status;
    }

    public void setCcr_marital_status(String ccr_marital_status) {
        this.ccr_marital_status = ccr_marital_status;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public String getCcr_birthday() {
        return ccr_birthday;
    }

    public void setCcr_birthday(String ccr_birthday) {
        this.ccr_birthday = ccr_birthday;
    }

    public String getCcr_education() {
        return ccr_education;
    }

    public void setCcr_education(String ccr_education) {
        this.ccr_education = ccr_education;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getCcr_like_num() {
        return ccr_like_num;
    }

    public void setCcr_like_num(String ccr_like_num) {
        this.ccr_like_num = ccr_like_num;
    }

    public String getCcr_gender() {
        return ccr_gender;
    }

    public void setCcr_gender(String ccr_gender) {
        this.ccr_gender = ccr_gender;
    }

    public String getCcr_introduce() {
        // TextUtils.isEmpty is true for both null and "", so either case returns the placeholder
        // text instead; any other value, even whitespace only, is returned unchanged.
        return TextUtils.isEmpty(ccr_introduce)?"很懒什么都没有":ccr_introduce;
    }

    public void setCcr_introduce(String ccr_introduce) {
        this.ccr_introduce = ccr_introduce;
    }

    public String getCcr_constellation() {
        return ccr_constellation;
    }

    public void setCcr_constellation(String ccr_constellation) {
        this.ccr_constellation = ccr_constellation;
    }

    @Override
    public String toString() {
        // Lists the private profile fields and media, each value wrapped in quotes even when null,
        // which prints as 'null'; the public fields, ccr_code and ccr_username are left out.
        // ccr_introduce is printed from the field, so no placeholder appears here.
        return "LogInBean{" +
                "ccr_email='" + ccr_email + '\'' +
                ", ccr_mobile='" + ccr_mobile + '\'' +
                ", ccr_avatar='" + ccr_avatar + '\'' +
                ", ccr_domain='" + ccr_domain + '\'' +
                ", ccr_idcard='" + ccr_idcard + '\'' +
                ", ccr_income='" + ccr_income + '\'' +
                ", ccr_favorite='" + ccr_favorite + '\'' +
                ", ccr_id='" + ccr_id + '\'' +
                ", ccr_name='" + ccr_name + '\'' +
                ", ccr_userName='" + ccr_userName + '\'' +
                ", ccr_marital_status='" + ccr_marital_status + '\'' +
                ", app_token='" + app_token + '\'' +
                ", ccr_birthday='" + ccr_birthday + '\'' +
                ", media='" + media + '\'' +
                ", ccr_education='" + ccr_education + '\'' +
                ", tag1='" + tag1 + '\'' +
                ", ccr_like_num='" + ccr_like_num + '\'' +
                ", ccr_gender='" + ccr_gender + '\'' +
                ", ccr_introduce='" + ccr_introduce + '\'' +
                ", ccr_constellation='" + ccr_constellation + '\'' +
                '}';
    }

    @Override
    public String getMsg() {
        // Always empty, so this model supplies no message text through IModelData.
        return "";
    }


}
