/*
 * Response holding an int count and a list of MsgItem entries. Each MsgItem carries its own list
 * of ReplyItem entries, which gives two levels of nesting. getMsg always returns the empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class LeaveMsgItems implements IModelData {
    @Override
    public String getMsg() {
        return "";
    }
    public int count;
    public ArrayList<MsgItem> items;

    /**
     * Inner non-static class, so its instances belong to an enclosing LeaveMsgItems. replies stays
     * null when no list is set, and repliesCount is a separate string.
     */
    public class MsgItem{
        public String cgc_content;
        public String cgc_content_id;
        public String cgc_create_time;
        public String cgc_goods_id;
        public String cgc_id;
        public String cgc_level;
        public String cgc_stt;
        public String cgc_to_user_id;
        public String cgc_to_user_name;
        public String cgc_user_id;
        public String cgc_user_name;
        public String cgc_user_pic;
        public String repliesCount;
        public ArrayList<ReplyItem> replies;
        public String getAvatar(){
            return cgc_user_pic==null?"":cgc_user_pic;
        }
        /**
         * Uses cgc_to_user_name when cgc_user_name is null, and returns null if both are null.
         */
        public String getUserName(){
            return cgc_user_name==null?cgc_to_user_name:cgc_user_name;
        }
    }
    
    /**
     * Has the same string fields as MsgItem but no replies and no getters, so the nesting stops at
     * one level.
     */
    public class ReplyItem{
        public String cgc_content;
        public String cgc_content_id;
        public String cgc_create_time;
        public String cgc_goods_id;
        public String cgc_id;
        public String cgc_level;
        public String cgc_stt;
        public String cgc_to_user_id;
        public String cgc_to_user_name;
        public String cgc_user_id;
        public String cgc_user_name;
        public String cgc_user_pic;
    }
}
