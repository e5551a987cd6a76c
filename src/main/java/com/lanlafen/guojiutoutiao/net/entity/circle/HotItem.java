/*
 * Reply entry from CircleDetialBean.hotitem with the same string fields as NewItem.
 * WineCircleJsAnalysis.getHotItem copies each field into a FindDetailsHotBean by hand, so a field
 * added here must also be added there and to that copy loop.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

public class HotItem {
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
}
