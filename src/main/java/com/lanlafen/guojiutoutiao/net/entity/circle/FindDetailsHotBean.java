/*
 * Single reply row type built for both hot and new replies, into which WineCircleJsAnalysis copies
 * HotItem and NewItem fields one-to-one.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

public class FindDetailsHotBean {

    public String cpr_city_name;
    public String cpr_content2;
    public String cpr_touser_id;
    public String cpr_touser_id2;
    public String cpr_user_name2;
    public String cpr_user_name;
    public String cpr_sex;
    public String cpr_city;
    public String cpr_good_count;
    public String cpr_user_id;
    public String cpr_province;
    public String space_time;
    public String cpr_reply_pic2;
    public String cpr_level;
    public String cpr_stt;
    public String cpr_post_id;
    public String cpr_id;
    public String cpr_content;
    public String cpr_user_id2;
    public String pl_is_good;
    public String cpr_province_name;
    public String cpr_create_time;
    public String cpr_touser_name2;
    public String cpr_reply_id;
    public String cpr_touser_name;
    public String cpr_reply_pic;
    public String type;
    /**
     * Set to "hot" only for rows built from HotItem; rows built from NewItem leave it null.
     */
    public String hottypr;
    /**
     * Zero-based index within the hot list; rows built from NewItem keep the default 0.
     */
    public int position;
}
