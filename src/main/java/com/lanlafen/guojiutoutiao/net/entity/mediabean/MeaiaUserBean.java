/*
 * Author profile data. It offers null-safe author getters, a read count shortened to whole 万
 * units, and an avatar address that falls back to a fixed default image.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

public class MeaiaUserBean extends BaseBean {
    public String ipr_authored;
    public String fans_count;
    public String ipr_desc;
    public String ipr_avatar;
    public String ipr_author_type;
    public String ipr_name;
    public String read_count;
    public String stored_count;
    public boolean user_followed;

    public String getIprAuthored(){
        if (this.ipr_authored==null)return  "";
        return this.ipr_authored;
    }

    public String getIprAuthorType(){
        if (this.ipr_author_type==null)return   "";
        return this.ipr_author_type;
    }
    /**
     * Integer division drops the remainder: "25000" gives "2万" and "109999" gives "10万". A
     * non-numeric read_count throws NumberFormatException.
     */
    public String getRead_countN(){
        if (!TextUtils.isEmpty(read_count)){
            Integer integer = Integer.valueOf(read_count);
            if (integer>10000){
                return  integer/10000+"万";
            }
        }
        return "0";

    }

    /**
     * Returns ipr_avatar when set, otherwise the same fixed default image address used elsewhere.
     */
    public String shareimage(){
        if (!TextUtils.isEmpty(ipr_avatar)){
            return ipr_avatar;
        }
        return "https://images.newsapp.example/logo.jpeg";

    }

}
