package com.lanlafen.guojiutoutiao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and the "N minutes ago" texts. Server times look like "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Minutes from the given time to now. */
    public static long getTimeDifferenceNew(String time) {
        try {
            return (System.currentTimeMillis() - format("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A number of minutes as 刚刚 / N分钟前 / N小时前 / N天前 / N个月前 / N年前. */
    public static String minConvertDayHourMin(long min) {
        if (min < 1) {
            return "刚刚";
        } else if (min < 60) {
            return min + "分钟前";
        } else if (min < 60 * 24) {
            return min / 60 + "小时前";
        } else if (min < 60 * 24 * 30) {
            return min / (60 * 24) + "天前";
        } else if (min < 60 * 24 * 365) {
            return min / (60 * 24 * 30) + "个月前";
        }
        return min / (60 * 24 * 365) + "年前";
    }

    public static String minConvertDayHourMin(String min) {
        return minConvertDayHourMin(Long.parseLong(min));
    }

    /** A "yyyy-MM-dd" date; an empty or bad text gives today. */
    public static Date parse(String date) {
        try {
            return format("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String parse(Date date) {
        return format("yyyy-MM-dd").format(date);
    }

    /** Current time as a millisecond number, used in names and local ids. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Current time in the server's format. */
    public static String getTime() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Current time for a "last refreshed" label. */
    public String getNowTime() {
        return format("MM-dd HH:mm").format(new Date());
    }
}
