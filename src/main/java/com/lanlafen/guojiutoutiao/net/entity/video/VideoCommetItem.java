/*
 * Models one video comment row for a multi-type list. The vr_ fields hold the comment as strings.
 * The int item type, set by the constructor, tells a BaseRecyclerViewAdapterHelper multi-item
 * adapter which layout to use. The helpers turn raw fields into display text, and three of them
 * share one test: the reply count counts as present only when it is non-null, non-empty and not
 * exactly "0".
 */
package com.lanlafen.guojiutoutiao.net.entity.video;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;

public class VideoCommetItem extends BaseBean implements MultiItemEntity {

    /**
     * Layout codes that getItemType hands back; the value passed to the constructor is what the
     * adapter sees.
     */
    public static final int MAIN_REVIEW = 1;
    public static final int SUB_REVIEW = 2;
    public static final int TITLE_REVIEW = 3;


    public String vr_id;
    public String vr_user_id;
    public String vr_user_name;
    public String vr_post_id;
    public String vr_level;
    public String vr_content;
    public String vr_create_time;
    public String vr_reply_pic;
    public String vr_good_count;
    public String vr_reply_count;
    public String is_good;
    public String vr_reply_id;
    public String vr_touser_id;
    public String vr_touser_name;


    public int itemType = SUB_REVIEW;

    public VideoCommetItem(int type) {
        itemType = type;
    }


    public String getImNewTime(){
        if (!TextUtils.isEmpty(vr_create_time)) {
            // Drops the last two characters of the stored time before the difference is computed,
            // then appends a spaced middle dot as a separator; a null or empty time gives an empty
            // string.
            String time = vr_create_time.substring(0, vr_create_time.length() - 2);
            return TimeUtil.minConvertDayHourMin(TimeUtil.getTimeDifferenceNew(time)) + "  ·  ";
        }
        return "";
    }

    public String getCommNu() {
        StringBuilder string = new StringBuilder();
        // A count of "5" gives "5回复"; "0", empty or null give just "回复".
        if (vr_reply_count != null && !TextUtils.isEmpty(vr_reply_count) && !vr_reply_count.equals("0")) {
            string.append(vr_reply_count);
        }
        string.append("回复");
        return string.toString();
    }

    public boolean getreplysCommNu() {
        if (vr_reply_count != null && !TextUtils.isEmpty(vr_reply_count) && !vr_reply_count.equals("0")) {
            return true;
        }

        return false;
    }

    public String getReplyUrl() {
        if (vr_reply_pic == null)
            return "";
        return vr_reply_pic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public String getTitle() {
        StringBuilder string = new StringBuilder();
        // Same presence test as getCommNu: "5" gives "5条回复", while "0", empty or null give "没有回复".
        if (vr_reply_count != null && !TextUtils.isEmpty(vr_reply_count) && !vr_reply_count.equals("0")) {
            string.append(vr_reply_count);
            string.append("条回复");
        } else {
            string.append("没有回复");
        }
        return string.toString();
    }
}
