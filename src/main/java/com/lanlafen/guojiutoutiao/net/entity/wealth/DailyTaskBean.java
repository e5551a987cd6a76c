/*
 * Holds daily sign-in state and a reward table for a seven-day cycle. The fixed rewards are 19,
 * 29, 59, 159, 19, 29 and 369. getCionCount looks them up by a zero-based day and getDayBlack by a
 * one-based day, so getCionCount(2) and getDayBlack(3) both give 59. isISsign reads is_sign, so
 * is_sign has to be set before any method that uses it.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class DailyTaskBean implements IModelData {
    /**
     * 签到
     * is_sign (String, optional): 0 可签到 1 今日已签到,
     * power (String, optional): 签到能量值 ,
     * t_power (String, optional): 连续签到天数 ,
     * userCount (String, optional): 用户累计能量值 ,
     */

    public final int oneDAY = 19;  //第一天19
    public final int twoDAY = 29;
    public final int threeDAY = 59;
    public final int fourDAY = 159;
    public final int fivesDAY = 19;
    public final int sixDAY = 29;
    public final int sevenDAY = 369;


    private int signCount = 0; //连续签到的天数

    private String is_sign; //签到标识
    private String power; //签到赠送的能量
    private String t_power;
    private String userCount; //能量


    public String getIs_sign() {
        return is_sign;
    }

    /**
     * True only when is_sign is exactly "0"; a null is_sign throws a NullPointerException, so
     * getCionCount and setShowSign need it set first.
     */
    public boolean isISsign() {
        return is_sign.equals("0");
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        // Wraps past the seventh day: 8 stores 1 and 7 stores 7, while 0 or negative values are
        // stored unchanged.
        if(signCount>7){
            this.signCount=1;
        }else {
            this.signCount = signCount;
        }

    }

    public String getT_power() {
        return t_power;
    }

    public void setT_power(String t_power) {
        this.t_power = t_power;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    /**
     * Days 0 to 6 give the table values and day 7 starts over at 19; for these days the result is
     * the same whether or not is_sign is "0". Any other day returns a prefixed string such as "签到
     * +19" instead of a bare number.
     */
    public String getCionCount(int day) {
        //1第一天19 2第二天29 3 第三天59 4 第四天159 5第5天19 ,6第6天29 ,7第7天369
        if(day== 0){
            return isISsign() ? oneDAY + "" : oneDAY+"";
        }else if(day== 1){
            return isISsign() ? twoDAY + "" : twoDAY+"";
        }else if(day== 2){
            return isISsign() ? threeDAY + "" : threeDAY+"";
        }else if(day== 3){
            return isISsign() ? fourDAY + "" : fourDAY+"";
        }else if(day== 4){
            return isISsign() ? fivesDAY + "" : fivesDAY+"";
        }else if(day== 5){
            return isISsign() ? sixDAY + "" : sixDAY+"";
        }else if(day== 6){
            return isISsign() ?sevenDAY + "" :  sevenDAY+"";
        }else if(day== 7){
            return isISsign() ? oneDAY + "" : oneDAY+"";
        }
        return isISsign() ? "签到 +"+oneDAY : "明日 +"+oneDAY;
    }


    /**
     * Prefixes the day's amount with "签到 +" when is_sign is "0", else "明日 +"; day 2 gives "签到 +59"
     * or "明日 +59".
     */
    public String setShowSign(int day){
        String showString= getCionCount(day);
        return  isISsign() ? "签到 +"+showString : "明日 +"+showString;
    }



    /**
     * Days outside 1 to 7, including 0 and 8, fall to the default of 19, the first-day value.
     */
    public int getDayBlack(int day) {
        int showString;
        switch (day){
            case 1 :
                showString= 19;
                break;
            case 2 :
                showString= 29;
                break;
            case 3 :
                showString= 59;
                break;
            case 4 :
                showString= 159;
                break;
            case 5 :
                showString= 19;
                break;
            case 6 :
                showString= 29;
                break;
            case  7 :
                showString= 369;
                break;
            default:
                showString= 19;
        }
        return showString;
    }


    @Override
    public String getMsg() {
        return "";
    }
}
