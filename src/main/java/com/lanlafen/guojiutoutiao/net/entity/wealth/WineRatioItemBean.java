/*
 * Holds one wine-ratio record and turns type codes into display text: getpof_Typedata signs the
 * value and getPofType maps a code to a label. Both take the code as an argument instead of
 * reading pof_type. getPof_type() supplies "" for a null or empty field. getPofType labels "" as
 * 其他奖励, and getpof_Typedata signs it with "+".
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import android.text.TextUtils;

public class WineRatioItemBean  {
private String pof_user_id; // 用户ID
private String pof_product_id; // 操作商票ID
private String pof_create_time; // 创建时间
private String pof_invited_id; // 推荐人ID
private String pof_value; // 酒比
private String pof_type; // 酒比类型
private String pof_id; // 编码
private String pof_stt;
private String pof_order_no;

    public String getPof_user_id() {
        return pof_user_id;
    }

    public void setPof_user_id(String pof_user_id) {
        this.pof_user_id = pof_user_id;
    }

    public String getPof_product_id() {
        return pof_product_id;
    }

    public void setPof_product_id(String pof_product_id) {
        this.pof_product_id = pof_product_id;
    }

    public String getPof_create_time() {
        return pof_create_time;
    }

    public void setPof_create_time(String pof_create_time) {
        this.pof_create_time = pof_create_time;
    }

    public String getPof_stt() {
        return pof_stt;
    }

    public void setPof_stt(String pof_stt) {
        this.pof_stt = pof_stt;
    }

    public String getPof_value() {
        return pof_value;
    }

    public void setPof_value(String pof_value) {
        this.pof_value = pof_value;
    }

    public String getPof_order_no() {
        return pof_order_no;
    }

    public void setPof_order_no(String pof_order_no) {
        this.pof_order_no = pof_order_no;
    }

    /**
     * The only getter here with a guard, so it can be passed straight to getPofType or
     * getpof_Typedata without a null check.
     */
    public String getPof_type() {
        return TextUtils.isEmpty(pof_type)?"":pof_type;
    }
    /**
     * Codes "5", "6" and "110", labelled 酒币消费, 酒币提现 and 酒币扣减 in getPofType, get a "- " prefix. Any
     * other code, including "", gets "+ ". For data "6" and pof_value "20" the result is "- 20".
     * data must not be null, since equals is called on it. A null pof_value prints as "null".
     */
    public String getpof_Typedata(String data){
        if(data.equals("5")||data.equals("6")||data.equals("110")){
            return "- "+pof_value;
        }
        return "+ "+ pof_value;
    }
    /**
     * Exact string match against a fixed code table. Several codes share one label: 22, 23, 24 and
     * 41 all give 互动赠送, and 31, 32 and 33 give 完善资料赠送. Any unlisted code, such as "7" or "", falls
     * to the final else. type must not be null.
     */
    public String getPofType(String type){
        if(type.equals("0")){
            return "消费赠送";
        }else if(type.equals("1")){
            return "签到赠送";
        }else if(type.equals("2")){
            return "邀请赠送";
        }else if(type.equals("5")){
            return "酒币消费";
        }else if(type.equals("22")){
            return "互动赠送";
        }else if(type.equals("23")){
            return "互动赠送";
        }else if(type.equals("24")){
            return "互动赠送";
        }else if(type.equals("25")){
            return "帖子分享赠送";
        }else if(type.equals("31")){
            return "完善资料赠送";
        }else if(type.equals("32")){
            return "完善资料赠送";
        }else if(type.equals("33")){
            return "完善资料赠送";
        }else if(type.equals("41")){
            return "互动赠送";
        }else if(type.equals("42")){
            return "充值赠送";
        }else if(type.equals("48")){
            return "商品分享赠送";
        }else if(type.equals("49")){
            return "店铺分享赠送";
        }else if(type.equals("6")){
            return "酒币提现";
        }else if(type.equals("21")){
            return "注册奖励";
        }else if(type.equals("62")){
            return "邀请好友奖励";
        }else if(type.equals("50")){
            return "订单评价奖励";
        }else if(type.equals("103")){
            return "资讯查阅奖励";
        }else if(type.equals("104")){
            return "评论点赞奖励";
        }else if(type.equals("105")){
            return "资讯评论奖励";
        }else if(type.equals("106")){
            return "资讯分享奖励";
        }else if(type.equals("107")){
            return "酒币充值";
        }else if(type.equals("108")){
            return "酒币退款";
        }else if(type.equals("109")){
            return "酒币转账";
        }else if(type.equals("110")){
            return "酒币扣减";
        }else if(type.equals("120")){
            return "资讯点赞";
        }else if(type.equals("121")){
            return "好友查阅酒币奖励";
        }else{
            return "其他奖励";
        }

    }

    public void setPof_type(String pof_type) {
        this.pof_type = pof_type;
    }

    public String getPof_id() {
        return pof_id;
    }

    public void setPof_id(String pof_id) {
        this.pof_id = pof_id;
    }

    public String getPof_invited_id() {
        return pof_invited_id;
    }

    public void setPof_invited_id(String pof_invited_id) {
        this.pof_invited_id = pof_invited_id;
    }
}
