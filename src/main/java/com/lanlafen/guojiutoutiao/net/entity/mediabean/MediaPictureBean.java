/*
 * Picture list response with a count and a list of image entries, each holding id, path, size,
 * type and description strings; getMsg returns "".
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaPictureBean implements IModelData {

    public int count;
    public ArrayList<MediaPictureItemBean> item;
    @Override
    public String getMsg() {
        return "";
    }

    public class MediaPictureItemBean implements Serializable{

        public String is_id;
        public String is_img_width;
        public String is_img_stt;
        public String is_img_desc;
        public String is_img_height;
        public String is_img_type;
        public String is_img_path;
        /**
         * The width and height getters return "" instead of null, so they can be used as strings
         * without a null check.
         */
        public String getIsImgWidth(){
            if (is_img_width==null)return  "";
            return is_img_width;
        }
        public String getIsImgHeight(){
            if (is_img_height==null)return  "";
            return is_img_height;
        }

    }
}
