/*
 * Holds one page of videos: a count and a list of Serializable VideoItem entries made of string
 * fields. The item getters give display-ready values. Null text becomes an empty string and a null
 * count becomes "0", so views can set them without null checks.
 */
package com.lanlafen.guojiutoutiao.net.entity.video;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListBean implements IModelData{
    public int count;
    public ArrayList<VideoItem> item;

    @Override
    public String getMsg() {
        return "";
    }


    public static class VideoItem implements Serializable {
        public String vp_id;
        public String vp_user_id;
        public String vp_username;
        public String vp_useravatar;
        public String vp_stt;
        public String vp_pic_url;
        public String vp_content;
        public String vp_play_count;
        public String vp_good_count;
        public String vp_reprint_count;
        public String vp_comment_count;
        public String is_follow;
        public String vp_video_url;
        public String is_good;
        public String  progress;

        public String vp_create_time;

        /**
         * Starts false on each new item and is a plain public field; no method in this class reads
         * or writes it.
         */
        public boolean is_paly=false;

        public String getVpUseravatar(){
           if(vp_useravatar==null)
               return "";

            return vp_useravatar;
        }
        public String getVpPicUrl(){
            if(vp_pic_url==null)
                return "";

            return vp_pic_url;
        }
        /**
         * A non-null is_follow comes back unchanged, so callers see whatever value was stored;
         * only null is mapped, to an empty string.
         */
        public String getFollowStatus(){
            if(is_follow==null)
                return "";
            return is_follow;
        }

        public String getVpContent(){
            if(vp_content==null)
                return "";
            return vp_content;
        }

        /**
         * Count fallbacks are "0" rather than empty, so a number always shows; a non-null value is
         * returned as is, with no parsing or check that it is numeric.
         */
        public String getPlayCount(){
            if(vp_play_count==null)
                return "0";

            return vp_play_count;
        }
        public String getGoodCount(){
            if(vp_good_count==null)
                return "0";
            return vp_good_count;
        }
        public String getCommentCount(){
            if(vp_comment_count==null)
                return "0";
            return vp_comment_count;
        }
        public String getUserName(){
            if(vp_username==null)
                return "";
            return vp_username;
        }

    }
}
