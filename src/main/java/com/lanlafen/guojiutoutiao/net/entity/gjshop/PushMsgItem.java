/*
 * Holds one push message and derives a display string from push_time through two TimeUtil calls.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.utils.TimeUtil;

import java.io.Serializable;

public class PushMsgItem implements Serializable {
	
	public String push_id;
	public String push_stt;
	public String push_type;
	public String push_data_id;
	public String push_read_status;
	public String push_time;
	public String push_content;
	public String push_user_token;
	public String push_user_id;
	public String push_from_id;
	public String push_title;

	public String getPushTime() {
		
		String time = "";
		if (!TextUtils.isEmpty(push_time)) {

			// Drops the last two characters before the TimeUtil calls, so a non-empty push_time
			// must be at least two characters long; null or "" skips TimeUtil and returns "".
			String tag = push_time.substring(0, push_time.length() - 2);
			tag = String.valueOf(TimeUtil.getTimeDifferenceNew(tag));
			tag = TimeUtil.minConvertDayHourMin(tag);
			time = tag;
		}

		return time;
	}
}
