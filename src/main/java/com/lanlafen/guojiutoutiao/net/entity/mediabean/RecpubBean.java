/*
 * Holds a count and a list of RecpubItemBean records whose public String fields are read directly;
 * each new item starts with isLove false, and two getters turn a null ipr_authored or
 * ipr_author_type into "".
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class RecpubBean extends BaseBean{
    public int count;
    public ArrayList<RecpubItemBean> item;

    public class RecpubItemBean{
        public String ipr_author_type;
        public String ipr_id;
        public String ipr_name;
        public String ipr_desc;
        public String ipr_authored;
        public String ipr_avatar;
        public String co;
        public String ipr_username;
        public boolean isLove = false;
        /**
         * Only null is replaced; an empty string is returned as it is, and the other fields have
         * no fallback.
         */
        public String getIprAuthored() {
            return ipr_authored == null ? "" : ipr_authored;
        }
        public String getIprAuthorType(){
            return ipr_author_type == null ? "" :ipr_author_type;
        }
    }
}
