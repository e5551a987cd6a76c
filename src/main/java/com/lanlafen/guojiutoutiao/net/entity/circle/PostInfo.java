/*
 * Detail of a single post, with fields like CircleItem's plus a count and a postLikeUser JSON
 * string. Helper methods turn raw strings into usable values. getLikeUsers parses the JSON array
 * into LikeUser objects, and getShareMediaItem parses the share JSON into a MediaItem.
 * getPhotoList splits the comma-joined image paths, and getFollowStatus guards against null.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PostInfo implements Serializable {
    public String count;
    public String ccp_type;
    public String pl_is_good;
    public String postLikeUser;
    public String ccp_content;
    public String ccp_post_pic;
    public String cpp_path;
    public String ccp_share_content;
    public String ccp_stt;
    public String ccu_follow_status;
    public String ccp_user_name;
    public String ccp_comment_count;
    public String ccp_bad_count;
    public String ccp_good_count;
    public String at_user_id;
    public String ccp_id;
    public String ccp_reprint_count;
    public String ccp_user_id;
    public String ccp_create_time;
    public String ccp_city_name;
    public String ccp_province_name;
    public String ccp_video;
    public String space_time;
    public String ccp_sex;
    public String at_user_name;


    /**
     * 解析点赞用户列表，解析失败时返回空列表
     */
    public ArrayList<LikeUser> getLikeUsers() {
        ArrayList<LikeUser> mLikeUsers = new ArrayList<>();
        // Null or empty JSON skips parsing and returns the empty list made above.
        if (!TextUtils.isEmpty(postLikeUser)) {
            try {
                // The anonymous TypeToken subclass captures List<LikeUser> as a generic Type, so
                // Gson knows to build LikeUser elements instead of untyped maps.
                Type type = new TypeToken<List<LikeUser>>() {
                }.getType();
                // If Gson throws, the exception is swallowed and the empty list made above is
                // returned.
                mLikeUsers = new Gson().fromJson(postLikeUser, type);
            } catch (Exception e) {
            }
        }
        return mLikeUsers;
    }

    /**
     * 获取分享度媒体资源
     */
    public MediaItem getShareMediaItem() {
        // Same rule as CircleItem: null for share content that is empty and for content that
        // cannot be parsed.
        if (!TextUtils.isEmpty(ccp_share_content)) {
            try {
                return new Gson().fromJson(ccp_share_content, MediaItem.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    /**
     * 获取关注状态
     */
    public String getFollowStatus() {
        return ccu_follow_status == null ? "" : ccu_follow_status;
    }


    /**
     * 获取帖子图片列表
     */
    public ArrayList<String> getPhotoList() {   // 取出图片显示的列表
        ArrayList<String> mPhotoList = new ArrayList<>();
        // A null or empty path gives an empty list.
        if (null == cpp_path || cpp_path.equals("")) {
        } else {
            // Trailing empty pieces are dropped by split, but an inner ",," still adds an empty
            // entry.
            String values[] = cpp_path.split(",");
            for (int i = 0; i < values.length; i++) {
                mPhotoList.add(values[i]);
            }
        }
        return mPhotoList;
    }


    /**
     * Static nested, so instances need no enclosing PostInfo and Gson can create one for each
     * array element.
     */
    public static class LikeUser {
        public String ccr_id;
        public String ccr_avatar;
        public String ccr_name;
    }
}
