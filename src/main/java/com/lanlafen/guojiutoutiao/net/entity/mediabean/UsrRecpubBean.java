/*
 * Holds a count and a list of items whose ipr_ author fields are plain public Strings with no
 * getters or defaults, so unset fields read as null.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.ArrayList;

public class UsrRecpubBean extends BaseBean {
    public int count;
    public ArrayList<UsrRecpItemBean> item;

    public class UsrRecpItemBean {
        public String ipr_author_type;
        public String ipr_id;
        public String ipr_name;
        public String ipr_authored;
        public String ipr_avatar;
        public String ipr_username;

    }
}
