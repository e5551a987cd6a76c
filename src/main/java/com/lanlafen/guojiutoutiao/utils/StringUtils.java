package com.lanlafen.guojiutoutiao.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.Api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * String helpers: phone checks and masking, the size tag of uploaded images, web page urls.
 */
public class StringUtils {
    /** Tag that the upload code appends to an image path: "//@wine_Com_Img_size:W/H/". */
    private static final String SIZE_TAG = "//@wine_Com_Img_size:";

    /** Chinese mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobile(String phone) {
        return isPhoneNumberValid(phone);
    }

    /** A name that is a mobile number is shown masked, e.g. 13812345678 as 138****5678. */
    public static String setPhoneData(String name) {
        if (isPhoneNumberValid(name)) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name == null ? "" : name;
    }

    /** Width and height from the size tag of an image url, or two nulls without a tag. */
    public static String[] getUrlWH(String url) {
        String[] wh = new String[2];
        int i = url == null ? -1 : url.indexOf(SIZE_TAG);
        if (i >= 0) {
            String[] parts = url.substring(i + SIZE_TAG.length()).split("/");
            if (parts.length >= 2) {
                wh[0] = parts[0];
                wh[1] = parts[1];
            }
        }
        return wh;
    }

    /** The path without its size tag. */
    public static String getFilePath(String url) {
        int i = url.indexOf(SIZE_TAG);
        return i >= 0 ? url.substring(0, i) : url;
    }

    /** Post text with its @ marks "<[aA]@name[aA]>" turned into plain "@name". */
    public static String setDataContext(String content, String atNames, String atIds) {
        if (content == null || TextUtils.isEmpty(atNames) || TextUtils.isEmpty(atIds)) {
            return content;
        }
        return content.replace("<[aA]", "").replace("[aA]>", "");
    }

    /** Adds the map and the logged-in user to the url's query. */
    public static String setWebWeiwUrl(String url, Map<String, ?> map) {
        Map<String, Object> params = new HashMap<String, Object>(map);
        params.put("user_id", UserCenter.getCcr_id());
        params.put("app_token", UserCenter.getKeyorValue("app_token"));
        StringBuilder sb = new StringBuilder(url);
        if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append(url.contains("?") ? '&' : '?');
        }
        String sep = "";
        for (Map.Entry<String, Object> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(Uri.encode(String.valueOf(e.getValue())));
            sep = "&";
        }
        return sb.toString();
    }

    /** As above, with the page's origin flag. */
    public static String setWebWeiwUrl(String url, Map<String, ?> map, String origin) {
        Map<String, Object> params = new HashMap<String, Object>(map);
        params.put("origin", origin);
        return setWebWeiwUrl(url, params);
    }

    /** The game page of the wealth centre for the logged-in user. */
    public static String getGameUrl() {
        return setWebWeiwUrl(Api.API_BASE_URL + "/game/index.html", new HashMap<String, Object>());
    }

    /** Parses a "yyyy-MM-dd" date. */
    public static Date parse(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }

    /** Full years from the birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
