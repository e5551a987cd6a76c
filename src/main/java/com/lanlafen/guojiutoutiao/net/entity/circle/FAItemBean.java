/*
 * Serializable entry for one follow relation: create time, follow status, the user's name, avatar
 * and gender, and the user and fans ids.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import java.io.Serializable;

public class FAItemBean implements Serializable {

    public String ccu_create_time;
    public String ccu_follow_status;
    public String ccr_name;
    public String ccr_avatar;
    public String ccu_user_id;
    public String ccu_id;
    public String ccr_gender;
    public String ccu_fans_id;
    public String ccr_username;
}
