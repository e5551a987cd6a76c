/*
 * List entry for a circle post that carries the server fields and tells a multi-type adapter which
 * layout to use. getItemType picks one of five view-type constants from ccp_type and from whether
 * ccp_id ends with a dash. getPhotoList splits the comma-joined image paths into a list, and
 * getShareMediaItem parses the embedded share JSON into a MediaItem. getFollowStatus guards the
 * follow status against null.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description:        发现tab 条目的实体类
 */
public class CircleItem implements MultiItemEntity, Serializable {

    public String cpp_path; // 图片显示的路径     列表的图片
    public String ccp_user_id; // 用户ID（也就是 圈子中用户的id）
    public String ccp_type; //  圈子类型（0 图文贴  1 视频贴  2  分享贴）
    public String ccp_bad_count;  //  不喜欢的数量
    public String ccp_post_pic;    //  视频贴的预览图
    public String ccp_video;    //  视频贴的视频路径
    public String ccp_comment_count;   //  评论数量
    public String ccp_reprint_count;
    public String ccp_share_content;
    public String ccp_sex;      // 用户性别
    public String ccp_content;        //  圈子内容
    public String ccu_follow_status;        //  关注状态
    public String ccp_create_time;  // 创建时间
    public String ccp_province_name;        //  省份名称
    public String ccp_city_name;         //  市区名称
    public String space_time;
    public String ccp_user_name;
    public String ccp_stt;    //   状态
    public String ccp_good_count;        //  点赞
    public String at_user_id;       //  @ 人的  id
    public String ccp_id;   //     圈子id
    public String at_user_name;     //  @ 人的名字
    public String format_space_time;
    public String pl_is_good; // 点赞 还是取消点赞

    @Override
    public int getItemType() {

        // A null or empty ccp_type is handled like "0". For types "0" and "1", a ccp_id ending in
        // "-" selects the pending variant: ccp_type "1" with ccp_id "12-" gives WAITE_MULTI_VIDEO
        // (4), while ccp_id "12" gives CIRCLR_CONTENT_VIDEO (1). Any other type falls back to
        // CIRCLR_MULTI_PHOTO. ccp_id must be non-null for types "0" and "1", or endsWith throws.
        if (TextUtils.isEmpty(ccp_type) || ccp_type.equals("0")) {
            if (ccp_id.endsWith("-"))
                return WAITE_MULTI_PHOTO;
            else
                return CIRCLR_MULTI_PHOTO;
        } else if (ccp_type.equals("1")) {
            if (ccp_id.endsWith("-"))
                return WAITE_MULTI_VIDEO;
            else
                return CIRCLR_CONTENT_VIDEO;
        } else if (ccp_type.equals("2"))
            return CIRCLR_CONTENT_SHARE;
        else
            return CIRCLR_MULTI_PHOTO;
    }


    /**
     * These are the values getItemType hands to the adapter library, so renumbering them changes
     * which registered layout a post maps to.
     */
    public static final int CIRCLR_MULTI_PHOTO = 0;     //  多图帖子
    public static final int CIRCLR_CONTENT_VIDEO = 1;   //  视频帖子
    public static final int CIRCLR_CONTENT_SHARE = 2;   //  分享帖子
    public static final int WAITE_MULTI_PHOTO = 3;     //  图片显示时待发的多图帖子
    public static final int WAITE_MULTI_VIDEO = 4;      //  图片显示时待发的视频帖子


    public ArrayList<String> getPhotoList() {   // 取出图片显示的列表
        ArrayList<String> mPhotoList = new ArrayList<>();
        // A null or empty path gives an empty list rather than a list with one empty entry.
        if (null == cpp_path || cpp_path.equals("")) {
        } else {
            // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries,
            // while "a.jpg,,b.jpg" still gives an empty middle entry.
            String values[] = cpp_path.split(",");
            for (int i = 0; i < values.length; i++) {
                mPhotoList.add(values[i]);
            }
        }
        return mPhotoList;
    }

    /**
     * 获取关注状态
     */
    public String getFollowStatus() {
        // Returns "" for null so callers can compare the status without a null check.
        return ccu_follow_status == null ? "" : ccu_follow_status;
    }


    /**
     * 获取分享度媒体资源
     */
    public MediaItem getShareMediaItem() {
        // Returns null both for empty share content and for content Gson cannot parse, so callers
        // cannot tell the two cases apart.
        if (!TextUtils.isEmpty(ccp_share_content)) {
            try {
                // A new Gson instance is built on each call.
                return new Gson().fromJson(ccp_share_content, MediaItem.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
