/*
 * Wraps a single video's detail under videoDetail, with an empty getMsg. The nested detail type is
 * Serializable, so it can go through Java serialization as one object.
 */
package com.lanlafen.guojiutoutiao.net.entity.video;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.io.Serializable;

public class VideoItemBean implements IModelData {
    public VideoItemDetial videoDetail;


    @Override
    public String getMsg() {
        return "";
    }


    /**
     * Detail for one video post, with every value kept as a string; the two getters turn a null
     * avatar or picture URL into an empty string, so callers can pass them on without a null
     * check.
     */
    public static class VideoItemDetial implements Serializable {

        public String from_isfollow;//  评论者（当前用户 是否关注视频发布者）0未关注 1已关注
        public String from_isgood;   //评论者（当前用户 是否给视频点赞）0未点赞 1已点赞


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
        public String vp_create_time;
        public String vp_comment_count;
        public String vp_video_url;
        public String is_follow;
        public String is_good;

        public String getVpUseravatar() {
            if (vp_useravatar == null)
                return "";
            return vp_useravatar;
        }

        public String getVpPicUrl() {
            if (vp_pic_url == null)
                return "";
            return vp_pic_url;
        }
    }
}
