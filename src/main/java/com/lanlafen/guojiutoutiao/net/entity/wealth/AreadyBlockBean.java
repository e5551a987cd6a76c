/*
 * Holds amounts, descriptions and balances as private string fields, read through getters and
 * written by plain setters that store values as given. The getters fall into groups: some turn
 * null or empty into "", some into "0" or "0.00", and others return the raw field, which may be
 * null. getWealthDescList builds a fresh list of expandable rows from four pairs of amount and
 * description fields. Two information getters supply fixed fallbacks for the reading entry. No
 * method depends on the order of calls, and getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.wealth;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class AreadyBlockBean implements IModelData {
    /**
     * Read only through getTodayBlock, which turns null or empty into "0".
     */
    private String todayBlock;
    private String totalBlock;
    private String br_rate;

    private String bc_active;
    private String bc_brithday_block;
    private String bc_comm_desc;
    private String bc_ivt_desc;
    private String bc_pro_desc;
    private String bc_sign_desc;
    private String openUser; //是否抢先体验 0正常 1抢先体验
    private String ali_no;
    private String ali_name;

    private String bc_comment_block;
    private String bc_comment_max;
    private String bc_comment_order;
    private String bc_follow_block;
    private String bc_head_block;
    private String bc_ivt;
    private String bc_mobile_block;
    private String bc_newcust;
    private String bc_post_block;
    private String bc_product_share;
    private String bc_product_share_max;
    private String bc_rate;
    private String bc_read;
    private String bc_read_max;
    private String bc_recharge, bc_recharge_desc, bc_oc_desc;
    private String bc_share_block;
    private String bc_shop_share;
    private String bc_shop_share_max;
    private String areadyBlock;
    private String unAreadyBlock;



    /**
     * These eight fields have no getters or setters of their own; getWealthDescList and the two
     * getBc_information getters are their only readers.
     */
    private String bc_follow_desc;
    private String bc_infor_follow_block;
    private String bc_infor_post_block; // 资讯阅读
    private String bc_infor_share_block; //分享奖励
    private String bc_infor_comment_block;

    private String bc_comment_desc;
    private String bc_share_desc;

    private String bc_post_desc;



    /**
     * Builds a new list on each call and adds up to four parent rows in fixed order: "看资讯",
     * "资讯点赞", "资讯评论", "资讯分享". A row is added only when both its amount and its description are
     * non-empty. It gets exactly one child made from the description, the same amount and a button
     * label. Example: with bc_infor_post_block "10" and bc_post_desc set but bc_infor_follow_block
     * empty, the first row carries "10" and the liking row is skipped. With all eight fields
     * missing, the list is empty, not null.
     */
    public ArrayList<MultiItemEntity> getWealthDescList() {
        ArrayList<MultiItemEntity>mList = new ArrayList<>();
        if (!TextUtils.isEmpty(bc_infor_post_block)&&!TextUtils.isEmpty(bc_post_desc)) {
            WealthTextFBean text= new WealthTextFBean("看资讯",bc_infor_post_block);
            WealthTextCBean cv=  new WealthTextCBean(bc_post_desc,bc_infor_post_block,"去看看");
              text.addSubItem(cv);
              mList.add(text);
        }
        // The liking row pairs bc_infor_follow_block with bc_follow_desc, not with the separate
        // bc_follow_block field.
        if (!TextUtils.isEmpty(bc_infor_follow_block)&& !TextUtils.isEmpty(bc_follow_desc)) {
            WealthTextFBean text= new WealthTextFBean("资讯点赞",bc_infor_follow_block);
            WealthTextCBean cv=  new WealthTextCBean(bc_follow_desc,bc_infor_follow_block,"去点赞");
            text.addSubItem(cv);
            mList.add(text);
        }
        if (!TextUtils.isEmpty(bc_infor_comment_block)&& !TextUtils.isEmpty(bc_comment_desc)) {
            WealthTextFBean text= new WealthTextFBean("资讯评论",bc_infor_comment_block);
            WealthTextCBean cv=  new WealthTextCBean(bc_comment_desc,bc_infor_comment_block,"评论");
            text.addSubItem(cv);
            mList.add(text);
        }
        if (!TextUtils.isEmpty(bc_infor_share_block)&& !TextUtils.isEmpty(bc_share_desc)) {
            WealthTextFBean text= new WealthTextFBean("资讯分享",bc_infor_share_block);
            WealthTextCBean cv=  new WealthTextCBean(bc_share_desc,bc_infor_share_block,"分享");
            text.addSubItem(cv);
            mList.add(text);
        }
        return mList;
    }

    /**
     * Falls back to a fixed sentence when bc_post_desc is null or empty; when present, it is the
     * same text the first row of getWealthDescList uses.
     */
    public String getBc_information_desc() {
        if(!TextUtils.isEmpty(bc_post_desc))
            return bc_post_desc;

        return "阅读资讯，每日最多可获得30美酒币奖励哦!";
    }

    /**
     * The "30" fallback matches the figure written in the fixed sentence of
     * getBc_information_desc, so if one changes the other must change with it.
     */
    public String getBc_information_block(){
        if(!TextUtils.isEmpty(bc_infor_post_block))
            return bc_infor_post_block;

        return "30";
    }

    public String getTodayBlock() {
        if(TextUtils.isEmpty(todayBlock))
            return "0";
        return todayBlock;
    }

    public void setTodayBlock(String todayBlock) {
        this.todayBlock = todayBlock;
    }

    /**
     * Getters of this kind return "" for null or empty, so text views never receive null; getters
     * without the emptiness check give no such guarantee.
     */
    public String getBc_recharge_desc() {
        if (TextUtils.isEmpty(bc_recharge_desc))
            return "";
        return bc_recharge_desc;
    }

    public void setBc_recharge_desc(String bc_recharge_desc) {
        this.bc_recharge_desc = bc_recharge_desc;
    }

    public String getBc_oc_desc() {
        if (TextUtils.isEmpty(bc_oc_desc))
            return "";
        return bc_oc_desc;
    }

    public void setBc_oc_desc(String bc_oc_desc) {
        this.bc_oc_desc = bc_oc_desc;
    }


    public String getBc_recharge() {
        if (TextUtils.isEmpty(bc_recharge))
            return "";
        else
            return bc_recharge;
    }

    public void setBc_recharge(String bc_recharge) {
        this.bc_recharge = bc_recharge;
    }


    /**
     * Returns the field as stored, so the result may be null; the same holds for every other
     * getter here that has no emptiness check.
     */
    public String getBc_comment_block() {
        return bc_comment_block;
    }

    public void setBc_comment_block(String bc_comment_block) {
        this.bc_comment_block = bc_comment_block;
    }

    public String getBc_comment_max() {
        return bc_comment_max;
    }

    public void setBc_comment_max(String bc_comment_max) {
        this.bc_comment_max = bc_comment_max;
    }

    public String getBc_comment_order() {
        return bc_comment_order;
    }

    public void setBc_comment_order(String bc_comment_order) {
        this.bc_comment_order = bc_comment_order;
    }

    public String getBc_follow_block() {
        return bc_follow_block;
    }

    public void setBc_follow_block(String bc_follow_block) {
        this.bc_follow_block = bc_follow_block;
    }

    public String getBc_head_block() {
        if (TextUtils.isEmpty(bc_head_block))
            return "";
        else
            return bc_head_block;
    }

    public void setBc_head_block(String bc_head_block) {
        this.bc_head_block = bc_head_block;
    }

    public String getBc_ivt() {
        return bc_ivt;
    }

    public void setBc_ivt(String bc_ivt) {
        this.bc_ivt = bc_ivt;
    }

    public String getBc_mobile_block() {
        if (TextUtils.isEmpty(bc_mobile_block))
            return "";
        return bc_mobile_block;
    }

    public void setBc_mobile_block(String bc_mobile_block) {
        this.bc_mobile_block = bc_mobile_block;
    }

    public String getBc_newcust() {
        return bc_newcust;
    }

    public void setBc_newcust(String bc_newcust) {
        this.bc_newcust = bc_newcust;
    }

    public String getBc_post_block() {
        return bc_post_block;
    }

    public void setBc_post_block(String bc_post_block) {
        this.bc_post_block = bc_post_block;
    }

    public String getBc_product_share() {
        return bc_product_share;
    }

    public void setBc_product_share(String bc_product_share) {
        this.bc_product_share = bc_product_share;
    }

    /**
     * The two-decimal default "0.00" is used here, in getBc_shop_share_max and in getAreadyBlock,
     * unlike the plain "0" of getTodayBlock and getUnAreadyBlock.
     */
    public String getBc_product_share_max() {
        if(TextUtils.isEmpty(bc_product_share_max))
            return "0.00";
        return bc_product_share_max;
    }

    public void setBc_product_share_max(String bc_product_share_max) {
        this.bc_product_share_max = bc_product_share_max;
    }

    public String getBc_rate() {
        return bc_rate;
    }

    public void setBc_rate(String bc_rate) {
        this.bc_rate = bc_rate;
    }

    public String getBc_read() {
        return bc_read;
    }

    public void setBc_read(String bc_read) {
        this.bc_read = bc_read;
    }

    public String getBc_read_max() {
        return bc_read_max;
    }

    public void setBc_read_max(String bc_read_max) {
        this.bc_read_max = bc_read_max;
    }

    public String getBc_share_block() {
        return bc_share_block;
    }

    public void setBc_share_block(String bc_share_block) {
        this.bc_share_block = bc_share_block;
    }

    public String getBc_shop_share() {
        return bc_shop_share;
    }

    public void setBc_shop_share(String bc_shop_share) {
        this.bc_shop_share = bc_shop_share;
    }

    public String getBc_shop_share_max() {
        if(TextUtils.isEmpty(bc_shop_share_max))
            return "0.00";
        return bc_shop_share_max;
    }

    public void setBc_shop_share_max(String bc_shop_share_max) {
        this.bc_shop_share_max = bc_shop_share_max;
    }

    public String getBc_active() {
        return bc_active;
    }

    public void setBc_active(String bc_active) {
        this.bc_active = bc_active;
    }

    public String getBc_brithday_block() {
        if (TextUtils.isEmpty(bc_brithday_block))
            return "";
        else
            return bc_brithday_block;
    }

    public void setBc_brithday_block(String bc_brithday_block) {
        this.bc_brithday_block = bc_brithday_block;
    }

    public String getBc_comm_desc() {
        if (TextUtils.isEmpty(bc_comm_desc))
            return "";
        return bc_comm_desc;
    }

    public void setBc_comm_desc(String bc_comm_desc) {
        this.bc_comm_desc = bc_comm_desc;
    }

    public String getBc_ivt_desc() {
        if (TextUtils.isEmpty(bc_ivt_desc))
            return "";
        return bc_ivt_desc;
    }

    public void setBc_ivt_desc(String bc_ivt_desc) {
        this.bc_ivt_desc = bc_ivt_desc;
    }

    public String getBc_pro_desc() {
        if (TextUtils.isEmpty(bc_pro_desc))
            return "";
        return bc_pro_desc;
    }

    public void setBc_pro_desc(String bc_pro_desc) {
        this.bc_pro_desc = bc_pro_desc;
    }

    public String getBc_sign_desc() {
        if (TextUtils.isEmpty(bc_sign_desc))
            return "";
        return bc_sign_desc;
    }

    public void setBc_sign_desc(String bc_sign_desc) {
        this.bc_sign_desc = bc_sign_desc;
    }

    /**
     * Returned raw; its field comment lists "0" and "1" as the values, and a missing value comes
     * back as null.
     */
    public String getOpenUser() {
        return openUser;
    }

    public void setOpenUser(String openUser) {
        this.openUser = openUser;
    }

    public String getAli_no() {
        return ali_no;
    }

    public void setAli_no(String ali_no) {
        this.ali_no = ali_no;
    }

    public String getAli_name() {
        return ali_name;
    }

    public void setAli_name(String ali_name) {
        this.ali_name = ali_name;
    }

    /**
     * Returns totalBlock, with "0.00" when it is null or empty.
     */
    public String getAreadyBlock() {
        if(TextUtils.isEmpty(totalBlock))
            return "0.00";
        return totalBlock;
    }

    public void setAreadyBlock(String areadyBlock) {
        this.areadyBlock = areadyBlock;
    }

    public String getBr_rate() {
        return br_rate;
    }

    public void setBr_rate(String br_rate) {
        this.br_rate = br_rate;
    }

    /**
     * Gives "0" for a null or empty value, matching getTodayBlock rather than the "0.00" of
     * getAreadyBlock.
     */
    public String getUnAreadyBlock() {
        if (TextUtils.isEmpty(unAreadyBlock))
            return "0";
        return unAreadyBlock;
    }

    public void setUnAreadyBlock(String unAreadyBlock) {
        this.unAreadyBlock = unAreadyBlock;
    }

    @Override
    public String getMsg() {
        return "";
    }
}
