/*
 * Holds two independent id/photo String pairs, spo_ and ipo_, each with a plain getter and setter
 * and no defaults, so unset fields return null. Implements Serializable, so instances can pass
 * through Java serialization.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

import java.io.Serializable;

public class PhotoItem implements Serializable {
String spo_id;
String spo_photo;

public String getSpo_id() {
        return spo_id;
        }

public void setSpo_id(String spo_id) {
        this.spo_id = spo_id;
        }

public String getSpo_photo() {
        return spo_photo;
        }

public void setSpo_photo(String spo_photo) {
        this.spo_photo = spo_photo;
        }

        String ipo_id;
   String ipo_photo;

public String getIpo_id() {
        return ipo_id;
        }

public void setIpo_id(String ipo_id) {
        this.ipo_id = ipo_id;
        }

public String getIpo_photo() {
        return ipo_photo;
        }

public void setIpo_photo(String ipo_photo) {
        this.ipo_photo = ipo_photo;
        }



}
