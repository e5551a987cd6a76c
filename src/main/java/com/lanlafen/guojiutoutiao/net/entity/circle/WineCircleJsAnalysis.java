/*
 * Adapts a CircleDetialBean's two reply lists into one row type, FindDetailsHotBean, so both can
 * feed the same reply list. The bean is kept from construction and read again on each call, so
 * changes to its lists show up in the next result. getHotItem also tags each row with "hot" and
 * its index, while getNewItem only copies fields. Each call builds new row objects and a new list.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import java.util.ArrayList;
import java.util.List;

public class WineCircleJsAnalysis {

    private CircleDetialBean detialBean;

    /**
     * detialBean must be non-null; it is not checked here, and both getters dereference it.
     */
    public WineCircleJsAnalysis(CircleDetialBean detialBean) {
        this.detialBean = detialBean;
    }

    /**
     * 把热门回复转换为 FindDetailsHotBean，并标记为 hot 及其位置
     */
    public List<FindDetailsHotBean> getHotItem() {
        List<FindDetailsHotBean> hotList = new ArrayList<>();
        // A null hotitem, as Gson leaves a field missing from the JSON, throws
        // NullPointerException here; an empty list returns an empty result.
        for (int i = 0; i < this.detialBean.hotitem.size(); i++) {
            FindDetailsHotBean hotBean = new FindDetailsHotBean();
            HotItem item = detialBean.hotitem.get(i);
            // Fields are copied by hand, so a field added to HotItem and FindDetailsHotBean is
            // lost unless a line is added here.
            hotBean.cpr_city_name = item.cpr_city_name;
            // Only hot rows get this marker, so it is how the two sources are told apart later.
            hotBean.hottypr = "hot";
            // Zero-based index in the hot list: the third hot reply gets position 2.
            hotBean.position = i;
            hotBean.cpr_content2 = item.cpr_content2;
            hotBean.cpr_touser_id = item.cpr_touser_id;
            hotBean.cpr_touser_id2 = item.cpr_touser_id2;
            hotBean.cpr_user_name2 = item.cpr_user_name2;
            hotBean.cpr_user_name = item.cpr_user_name;
            hotBean.cpr_sex = item.cpr_sex;
            hotBean.cpr_city = item.cpr_city;
            hotBean.cpr_good_count = item.cpr_good_count;
            hotBean.cpr_user_id = item.cpr_user_id;
            hotBean.cpr_province = item.cpr_province;
            hotBean.space_time = item.space_time;
            hotBean.cpr_reply_pic2 = item.cpr_reply_pic2;
            hotBean.cpr_level = item.cpr_level;
            hotBean.cpr_stt = item.cpr_stt;
            hotBean.cpr_post_id = item.cpr_post_id;
            hotBean.cpr_id = item.cpr_id;
            hotBean.cpr_content = item.cpr_content;
            hotBean.cpr_user_id2 = item.cpr_user_id2;
            hotBean.pl_is_good = item.pl_is_good;
            hotBean.cpr_province_name = item.cpr_province_name;
            hotBean.cpr_create_time = item.cpr_create_time;
            hotBean.cpr_touser_name2 = item.cpr_touser_name2;
            hotBean.cpr_reply_id = item.cpr_reply_id;
            hotBean.cpr_touser_name = item.cpr_touser_name;
            hotBean.cpr_reply_pic = item.cpr_reply_pic;
            // Rows keep the order of hotitem.
            hotList.add(hotBean);
        }
        return hotList;
    }

    /**
     * Same one-to-one copy as getHotItem but for newitem, leaving hottypr null and position at 0,
     * so position alone cannot tell a new row from the first hot row.
     */
    public List<FindDetailsHotBean> getNewItem() {
        List<FindDetailsHotBean> newList = new ArrayList<>();
        // A null newitem throws NullPointerException; an empty one returns an empty list.
        for (int i = 0; i < detialBean.newitem.size(); i++) {
            FindDetailsHotBean hotBean = new FindDetailsHotBean();
            NewItem item = detialBean.newitem.get(i);
            hotBean.cpr_city_name = item.cpr_city_name;
            hotBean.cpr_content2 = item.cpr_content2;
            hotBean.cpr_touser_id = item.cpr_touser_id;
            hotBean.cpr_touser_id2 = item.cpr_touser_id2;
            hotBean.cpr_user_name2 = item.cpr_user_name2;
            hotBean.cpr_user_name = item.cpr_user_name;
            hotBean.cpr_sex = item.cpr_sex;
            hotBean.cpr_city = item.cpr_city;
            hotBean.cpr_good_count = item.cpr_good_count;
            hotBean.cpr_user_id = item.cpr_user_id;
            hotBean.cpr_province = item.cpr_province;
            hotBean.space_time = item.space_time;
            hotBean.cpr_reply_pic2 = item.cpr_reply_pic2;
            hotBean.cpr_level = item.cpr_level;
            hotBean.cpr_stt = item.cpr_stt;
            hotBean.cpr_post_id = item.cpr_post_id;
            hotBean.cpr_id = item.cpr_id;
            hotBean.cpr_content = item.cpr_content;
            hotBean.cpr_user_id2 = item.cpr_user_id2;
            hotBean.pl_is_good = item.pl_is_good;
            hotBean.cpr_province_name = item.cpr_province_name;
            hotBean.cpr_create_time = item.cpr_create_time;
            hotBean.cpr_touser_name2 = item.cpr_touser_name2;
            hotBean.cpr_reply_id = item.cpr_reply_id;
            hotBean.cpr_touser_name = item.cpr_touser_name;
            hotBean.cpr_reply_pic = item.cpr_reply_pic;
            // Rows keep the order of newitem.
            newList.add(hotBean);
        }
        return newList;
    }
}
