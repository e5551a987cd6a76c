/*
 * Keeps the signed-in user's profile, chosen location, app settings and search history in the
 * SpUtils key-value store, always going through MySupporApplication.getContext() so callers need
 * no Context of their own. saveUser fills the profile after login and removeUser blanks it on
 * logout. isLogIn, jumpLogIn and getCcr_id all treat a non-empty "ccr_id" as the sign of a
 * logged-in user, so that one key ties them together. setUserLocation writes the location keys
 * that the city and province getters read back. Search terms are kept as one comma-joined string
 * that setShopHistory prepends to and getShopHistoryLit splits.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class UserCenter {
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_FROM_CIRCLE = "circle";
    public static final String EXTRA_FROM_VEDIO = "vedio";
    public static final String VEDIO_PATH = "vedio_path";
    public static final String VEDIO_URL = "vedio_url";
    public static final String VEDIO_IMG = "vedio_img";
    public static final String WECHAT = "wechat";
    public static final String WECHATNAME = "wechatname";
    public static final String FIRST_OPEN = "first_open";
    /**
     * Written by setCa_name alongside the stored value, but getCa_name reads only the store. The
     * field therefore holds just the last value set in this process, and removeUser does not reset
     * it.
     */
    public static String ca_name;
    /**
     * Built once, when the class loads, from the external storage root. getRecordFileFolder
     * returns this path after trying to create the folder.
     */
    public static final String FILEFOLD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jzr_recorder";

    /**
     * Logs out by overwriting profile and location keys with empty values rather than removing
     * them. Getters that pass "" as their default therefore give the same result before login and
     * after logout. Blanking "ccr_id" is what makes isLogIn return false afterwards.
     */
    public static void removeUser() {
        SpUtils.put(MySupporApplication.getContext(), "ccr_longitude", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_latitude", "");
        SpUtils.put(MySupporApplication.getContext(), "city", "");
        SpUtils.put(MySupporApplication.getContext(), "city_id", "");
        SpUtils.put(MySupporApplication.getContext(), "pve_id", "");
        SpUtils.put(MySupporApplication.getContext(), "pve_name", "");

        SpUtils.put(MySupporApplication.getContext(), "bd_phone", "");
        SpUtils.put(MySupporApplication.getContext(), "app_token", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_avatar", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_birthday", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_email", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_gender", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_id", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_mobile", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_name", "");
        SpUtils.put(MySupporApplication.getContext(), "ccr_userName", "");
        // ccr_age is blanked as a String although saveUser stores it as an int, which is why
        // getccr_age reads it with String.valueOf instead of a cast.
        SpUtils.put(MySupporApplication.getContext(), "ccr_age", "");
        SpUtils.put(MySupporApplication.getContext(), WECHATNAME, "");
        // The WECHAT flag is reset to boolean false, unlike the String keys around it, so readers
        // of this key get a Boolean.
        SpUtils.put(MySupporApplication.getContext(), WECHAT, false);
        SpUtils.put(MySupporApplication.getContext(), "ccr_reg_code", "");
        SpUtils.put(MySupporApplication.getContext(), "ca_name", "");
    }

    /**
     * Copies a login response into the store field by field. Each value is written only when
     * non-empty, so a blank or null field leaves the previously stored value in place instead of
     * erasing it.
     */
    public static void saveUser(LogInBean userEntity) {

        String app_token = userEntity.getApp_token();//令牌
        String ccr_avatar = userEntity.getCcr_avatar();//用户头像
        String ccr_birthday = userEntity.getCcr_birthday();//生日
        String ccr_constellation = userEntity.getCcr_constellation();//星座
        String ccr_domain = userEntity.getCcr_domain();//行业
        userEntity.getCcr_education();//教育程度
        userEntity.getCcr_email();//邮箱
        String ccr_favorite = userEntity.getCcr_favorite();//爱好
        String ccr_gender = userEntity.getCcr_gender();//性别
        String ccr_id = userEntity.getCcr_id();//用户id
        String ccr_idcard = userEntity.getCcr_idcard();//身份
        userEntity.getCcr_income();//收入
        String ccr_introduce = userEntity.getCcr_introduce();//简介
        userEntity.getCcr_like_num();
        userEntity.getCcr_marital_status();//婚姻情况
        String ccr_mobile = userEntity.getCcr_mobile();//手机号码
        String ccr_name = userEntity.getCcr_name();//昵称
        String ccr_userName = userEntity.getCcr_userName();//用户名字
        String tag1 = userEntity.getTag1();//标签

        // A non-empty birthday is saved even when no age can be worked out from it, because the
        // put for "ccr_birthday" sits outside the try.
        if (!TextUtils.isEmpty(ccr_birthday)) {
            try {
                // Age comes from StringUtils.parse and StringUtils.getAge and is stored as an int.
                // Any exception while parsing is printed and leaves the previous "ccr_age"
                // untouched.
                int age = StringUtils.getAge(StringUtils.parse(
                        ccr_birthday));
                SpUtils.put(MySupporApplication.getContext(),
                        "ccr_age", age);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpUtils.put(MySupporApplication.getContext(),
                    "ccr_birthday", ccr_birthday);

        }
        if (!TextUtils.isEmpty(app_token)) {
            SpUtils.put(MySupporApplication.getContext(), "app_token", app_token);
        }
        if (!TextUtils.isEmpty(ccr_avatar)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_avatar", ccr_avatar);
        }
        if (!TextUtils.isEmpty(ccr_constellation)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_constellation", ccr_constellation);
        }
        if (!TextUtils.isEmpty(ccr_domain)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_domain", ccr_domain);
        }

        if (!TextUtils.isEmpty(ccr_favorite)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_favorite", ccr_favorite);
        }
        if (!TextUtils.isEmpty(ccr_gender)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_gender", ccr_gender);
        }
        if (!TextUtils.isEmpty(ccr_id)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_id", ccr_id);
        }
        if (!TextUtils.isEmpty(ccr_idcard)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_idcard", ccr_idcard);
        }
        if (!TextUtils.isEmpty(ccr_introduce)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_introduce", ccr_introduce);
        }
        if (!TextUtils.isEmpty(ccr_mobile)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_mobile", ccr_mobile);
        }
        if (!TextUtils.isEmpty(ccr_name)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_name", ccr_name);
        }
        if (!TextUtils.isEmpty(ccr_userName)) {
            SpUtils.put(MySupporApplication.getContext(), "ccr_userName", ccr_userName);
        }
        if (!TextUtils.isEmpty(tag1)) {
            SpUtils.put(MySupporApplication.getContext(), "tag1", tag1);
        }
    }
    /**
     * Updates both the static field and the stored "ca_name", so getCa_name, which reads only the
     * store, sees the new value.
     */
    public static void setCa_name(String ca_names){
        ca_name = ca_names;
        SpUtils.put(
                MySupporApplication.getContext(),
                "ca_name",ca_name);
    }
    public static String getCa_name(){
        return (String) SpUtils.get(
                MySupporApplication.getContext(),
                "ca_name", "");
    }



    /**
     * 判断是否登录，登录了返回true
     */
    public static boolean isLogIn() {
        // Logged in means a non-empty "ccr_id". saveUser writes that key only when the response
        // carries an id, and removeUser blanks it.
        return !TextUtils
                .isEmpty((String) SpUtils.get(MySupporApplication
                        .getContext(), "ccr_id", ""));
    }

    /**
     * 判断是否登录,如果登录了返回true,如果没有登录返回false ,跳转到登录页面
     *
     * @param mContext
     * @return
     */
    public static boolean jumpLogIn(Context mContext) {
        // Same test as isLogIn. On failure it also starts LogInActivity from the caller's Context,
        // so a false result means the login screen has already been opened.
        if (!TextUtils
                .isEmpty((String) SpUtils.get(MySupporApplication
                        .getContext(), "ccr_id", ""))) {
            return true;
        } else {
            Intent mIntent = new Intent(mContext, LogInActivity.class);
            mContext.startActivity(mIntent);
            return false;
        }
    }

    public static String getCcr_id() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_id", "");
    }

    /**
     * 获取纬度
     */
    public static String getLatitude() {
        // Always returns an empty string and reads nothing. The stored coordinate is read through
        // getlatitude.
        return "";
    }

    /**
     * 获取经度
     */
    public static String getLongitude() {
        // Always empty, like getLatitude. getlongitude reads the stored value.
        return "";
    }


    /**
     * Uses the key "frist_intall_open", separate from FIRST_OPEN. getFirstOpen and
     * getFirstInstallOpen therefore track two independent flags, both false until set.
     */
    public static boolean getFirstInstallOpen() {
        return (boolean) SpUtils.get(
                MySupporApplication.getContext(),
                "frist_intall_open", false);
    }

    public static String getGloableCode() {
        return (String) SpUtils.get(
                MySupporApplication.getContext(),
                "globle_code", "");
    }

    public static void setGloableCode(String code) {
        SpUtils.put(MySupporApplication
                .getContext(), "globle_code", code);
    }

    public static void setFirstInstallOpen(boolean open) {
        SpUtils.put(
                MySupporApplication.getContext(),
                "frist_intall_open", open);
    }

    public static boolean getFirstOpen() {
        return (boolean) SpUtils.get(
                MySupporApplication.getContext(),
                FIRST_OPEN, false);
    }

    public static void setFirstOpen(boolean open) {
        SpUtils.put(
                MySupporApplication.getContext(),
                FIRST_OPEN, open);
    }

    /**
     * 按键获取保存的值
     *
     * @param asd
     * @return
     */
    public static String getKeyorValue(String asd) {
        // Reads any key with "" as the default passed to SpUtils. The result is cast to String, so
        // it suits keys saved as Strings.
        return (String) SpUtils.get(
                MySupporApplication.getContext(),
                asd, "");
    }

    public static String getccr_userName() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_userName", "");
    }

    public static String getCcr_avatar() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_avatar", "");
    }

    public static void setccr_avatar(String ccr_avatar) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_avatar", ccr_avatar);
    }

    public static String getCcr_name() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_name", "");
    }

    /**
     * Prefers "ccr_name" and falls back to "ccr_userName". For example, ccr_name "" with
     * ccr_userName "abc" gives "abc", and both empty gives "".
     */
    public static String getUserName() {
        String ccr_name = (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_name", "");
        if (!TextUtils.isEmpty(ccr_name))
            return ccr_name;
        else {
            String ccr_userName = (String) SpUtils.get(MySupporApplication
                    .getContext(), "ccr_userName", "");
            return ccr_userName;
        }

    }

    public static void setccr_name(String ccr_name) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_name", ccr_name);
    }
    public static void setccr_introduce(String ccr_introduce) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_introduce", ccr_introduce);
    }

    public static String getcity() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "city", "");
    }

    public static String getPvename() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "pve_name", "");
    }

    public static String getPveId() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "pve_id", "");
    }

    /**
     * Parses the stored "ccr_latitude" text with Double.valueOf, so a numeric string must first
     * have been saved by setUserLocation. The empty default, or the "" written by removeUser,
     * makes it throw NumberFormatException.
     */
    public static double getlatitude() {
        return Double.valueOf((String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_latitude", ""));
    }

    /**
     * Same parsing as getlatitude, and the same NumberFormatException on an empty value, for
     * "ccr_longitude".
     */
    public static double getlongitude() {
        return Double.valueOf((String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_longitude", ""));
    }

    public static String getccr_constellation() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_constellation", "");
    }

    public static String getccr_gender() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_gender", "");
    }

    public static String getccr_birthday() {
        return String.valueOf(SpUtils.get(MySupporApplication
                .getContext(), "ccr_birthday", ""));
    }

    public static void setccr_birthday(String birthday) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_birthday", birthday);
    }

    public static String getCcrRegCode() {
        return String.valueOf(SpUtils.get(MySupporApplication
                .getContext(), "ccr_reg_code", ""));
    }

    public static void setCcrRegCode(String code) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_reg_code", code);
    }

    public static void setccr_gender(String ccr_gender) {
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_gender", ccr_gender);
    }

    /**
     * String.valueOf handles both forms "ccr_age" can take: the int from saveUser (30 becomes
     * "30") and the empty String from removeUser.
     */
    public static String getccr_age() {
        return String.valueOf(SpUtils.get(MySupporApplication
                .getContext(), "ccr_age", ""));
    }

    public static String getccr_introduce() {
        return String.valueOf(SpUtils.get(MySupporApplication
                .getContext(), "ccr_introduce", ""));
    }

    public static String getCcr_mobile() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "ccr_mobile", "");
    }

    /**
     * 设置字体大小
     *
     * @param data
     */
    public static void setFoutsize(int data) {
        SpUtils.put(MySupporApplication.getContext(),
                "foutsize", data);
    }

    /**
     * 获取字体大小
     *
     * @return
     */
    public static int getFoutsize() {
        // Defaults to 17 when no font size has been saved.
        return (int) SpUtils.get(MySupporApplication
                .getContext(), "foutsize", 17);
    }

    /**
     * 设置极光推送
     *
     * @param data
     */
    public static void setJPUSH(boolean data) {
        SpUtils.put(MySupporApplication.getContext(),
                "jpush", data);
    }

    /**
     * 获取极光推送设置
     *
     * @return
     */
    public static boolean getJPUSH() {
        // Defaults to false until setJPUSH stores a value.
        return (boolean) SpUtils.get(
                MySupporApplication.getContext(), "jpush",
                false);
    }

    public static void setTrafficAlert(String data){
        SpUtils.put(MySupporApplication.getContext(),
                "Traffic_alert_settings", data);
    }
    /**
     * Defaults to the string "0" when nothing has been saved.
     */
    public  static String getTrafficAlert(){
        return (String) SpUtils.get(
                MySupporApplication.getContext(), "Traffic_alert_settings",
                "0");
    }

    /**
     * 设置定位位置
     *
     * @param lon                  当前经度
     * @param lat                  当前纬度
     * @param mCurrentCity         当前城市
     * @param mProviceCityId       当前城市id
     * @param mSelectProviceCityId 选择城市id
     * @param mSelectProviceCity   选择城市
     * @param mDistrict            区
     */
    public static void setUserLocation(String lon, String lat,
                                       String mCurrentCity, String mProviceCityId,
                                       String mSelectProviceCityId, String mSelectProviceCity, String mDistrict) {
        // 经度
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_longitude", lon);
        // 纬度
        SpUtils.put(MySupporApplication.getContext(),
                "ccr_latitude", lat);
        // 当前城市
        SpUtils.put(MySupporApplication.getContext(), "city",
                mCurrentCity);
        // 当前城市id
        SpUtils.put(MySupporApplication.getContext(),
                "city_id", mProviceCityId);
        //城市区域id
        SpUtils.put(MySupporApplication.getContext(),
                "pve_id", mSelectProviceCityId);
        //城市区
        SpUtils.put(MySupporApplication.getContext(),
                "pve_name", mSelectProviceCity);

        //区
        SpUtils.put(MySupporApplication.getContext(),
                "district", mDistrict);
    }

    /**
     * 获取城市区
     */
    public static String getDistrict() {
        // Reads the value setUserLocation stores as "district". removeUser does not blank this
        // key.
        String mCurrentCity = (String) SpUtils.get(
                MySupporApplication.getContext(), "district",
                "");
        return mCurrentCity;
    }

    /**
     * 设置城市区id
     */
    public static void setDistrictId(String id) {
        SpUtils.put(MySupporApplication.getContext(),
                "district_id", id);
    }

    /**
     * 获取城市区id
     */
    public static String getDistrictId() {
        // Read from "district_id", which only setDistrictId writes. setUserLocation does not touch
        // it.
        String mCurrentCity = (String) SpUtils.get(
                MySupporApplication.getContext(),
                "district_id", "");
        return mCurrentCity;
    }

    /*
    * 获取城市id
    * */
    public static String getCityId() {
        // Holds the mProviceCityId argument of setUserLocation.
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "city_id", "");
    }

    /**
     * 获取当前城市
     */
    public static String getCityString() {
        String mCurrentCity = (String) SpUtils.get(
                MySupporApplication.getContext(), "city", "");
        return mCurrentCity;
    }

    /**
     * 获取 选择的城市
     *
     * @return
     */
    public static String getSelectCityNew() {
        // Returns the mSelectProviceCity value that setUserLocation saves under "pve_name", the
        // same key getPvename reads.
        return (String) SpUtils.get(
                MySupporApplication.getContext(), "pve_name",
                "");
    }

    public static String getSelectCityId() {
        // Always returns an empty string without reading storage. The selected id saved by
        // setUserLocation is read through getPveId.
        return "";
    }

    public static String getRecordFileFolder() {
        File mFile = new File(FILEFOLD);
        // mkdir creates only the last path segment, and its result is not checked. The path is
        // returned whether or not the folder exists afterwards.
        if (!mFile.exists()) {
            mFile.mkdir();
        }
        return FILEFOLD;
    }

    public static void getHintCatachFileFolder(String filePath) {
        // Puts an empty ".nomedia" file in the given directory, which the Android media scanner
        // takes as a sign to skip that folder's media. The directory must already exist, and an
        // IOException from createNewFile is swallowed without being reported.
        File mFileNoMedia = new File(filePath,
                ".nomedia");
        // nomedia
        try {
            if (!mFileNoMedia.exists()) {
                mFileNoMedia.createNewFile();
            }
        } catch (IOException e) {
        }
    }

    public static String getShopHistory() {
        return (String) SpUtils.get(MySupporApplication
                .getContext(), "search_keys", "");
    }

    public static void setShopHistory(String historyName) {
        // History is one comma-joined string with the newest term first. Adding "beer" to "wine,"
        // gives "beer,wine,". Adding "wine" again returns early and leaves the order unchanged.
        String shopHistory = getShopHistory();
        String joinString = "";
        if (!TextUtils.isEmpty(shopHistory)) {
            String[] split = shopHistory.split(",");
            for (String arsg : split) {
                // Exact-match duplicate check. The separator is not escaped, so a term containing
                // a comma is later split into several entries.
                if (arsg.equals(historyName)) {
                    return;
                }
            }
            joinString = historyName + "," + shopHistory;
        } else {
            // With empty history this yields the term plus a trailing comma, e.g. "wine,".
            joinString = historyName + "," + shopHistory;
        }

        SpUtils.put(MySupporApplication.getContext(),
                "search_keys", joinString);
    }

    public static ArrayList<String> getShopHistoryLit() {
        ArrayList<String> historyName = new ArrayList<>();
        String shopHistory = getShopHistory();
        if (!TextUtils.isEmpty(shopHistory)) {
            // String.split drops trailing empty strings, so "beer,wine," yields [beer, wine] and
            // the trailing comma adds no blank entry. Empty history gives an empty list.
            String[] split = shopHistory.split(",");
            for (String arsg : split) {
                historyName.add(arsg);
            }
        }
        return historyName;
    }

}
