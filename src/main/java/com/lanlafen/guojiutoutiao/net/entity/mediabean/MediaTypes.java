/*
 * Response holding a list of type entries, each with string id, key, name and create time fields;
 * getMsg returns "".
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class MediaTypes implements IModelData {
    @Override
    public String getMsg() {
        return "";
    }
    /**
     * items : [{"it_id":"238","it_key":"TM_FM","it_create_time":"1528102197000","it_name":"TM_FM"},{"it_id":"237","it_key":"T_Y","it_create_time":"1528102082000","it_name":"T_Y"}]
     */

    public ArrayList<MediaItemType> items;

    /**
     * Holds one entry; the create time stays a string like the other three fields.
     */
    public class MediaItemType {
        /**
         * it_id : 238
         * it_key : TM_FM
         * it_create_time : 1528102197000
         * it_name : TM_FM
         */

        public String it_id;
        public String it_key;
        public String it_create_time;
        public String it_name;

    }

}
