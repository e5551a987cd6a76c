/*
 * Category list response in which each entry has an id, a parent id, a name and status strings. In
 * the sample JSON, the parent id matches another entry's id. getMsg returns "".
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class MediaPictureType implements IModelData {
    /**
     * item : [{"it_id":"100","it_src":"","it_spidered":"","it_parent_id":"","it_name":"推荐","it_stt":"1"},{"it_id":"132","it_src":"","it_spidered":"","it_parent_id":"100","it_name":"肖像视角","it_stt":"1"},{"it_id":"121","it_src":"","it_spidered":"","it_parent_id":"100","it_name":"视频","it_stt":"1"},{"it_id":"111","it_src":"","it_spidered":"","it_parent_id":"100","it_name":"专题","it_stt":"1"}]
     */
    public ArrayList<MediaPictureItem> item;
    @Override
    public String getMsg() {
        return "";
    }

    /**
     * Plain holder for one category; every field is a string, including the id and status.
     */
    public class MediaPictureItem {
        /**
         * it_id : 100
         * it_src :
         * it_spidered :
         * it_parent_id :
         * it_name : 推荐
         * it_stt : 1
         */

        public String it_id;
        public String it_src;
        public String it_spidered;
        public String it_parent_id;
        public String it_name;
        public String it_stt;

    }
}
