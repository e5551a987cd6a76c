/*
 * Push message list model: a total count and a list of UserPushCItem entries with null-safe name
 * and avatar getters and a formatted push time.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;

import java.util.ArrayList;

/**
 * 推送消息列表
 */

public class UserPushListBean implements IModelData {

    public int count;

    public ArrayList<UserPushCItem> item;

    @Override
    public String getMsg() {
        return "";
    }


    /**
     * Non-static inner class, so instances are tied to an enclosing UserPushListBean.
     */
    public class UserPushCItem {
        public String push_data_id;//帖子id
        public String push_content;//tip内容
        public String push_time;//下发日期
        public String push_id;//记录id
        public String push_type;//类型
        public String push_from_id;//from id
        public String push_title;//标题

        //推送发布者信息
        public String ccr_avatar;
        public String ccr_name;

        public String getCcr_avatar() {
            return ccr_avatar==null?"":ccr_avatar;
        }

        public String getCcr_name() {
            return ccr_name==null?"":ccr_name;
        }


        /**
         * Drops the last two characters of push_time, passes the rest to
         * TimeUtil.getTimeDifferenceNew and formats that result with minConvertDayHourMin; e.g. a
         * 21-character value sends its first 19. Null or empty push_time returns "" without
         * calling TimeUtil; a non-empty value needs at least two characters for substring to
         * succeed.
         */
        public String getPushTime() {
            if (!TextUtils.isEmpty(push_time)){
                return TimeUtil.minConvertDayHourMin(TimeUtil.getTimeDifferenceNew(push_time.substring(0,push_time.length()-2)));
            }else {
                return "";
            }
        }
    }
}
