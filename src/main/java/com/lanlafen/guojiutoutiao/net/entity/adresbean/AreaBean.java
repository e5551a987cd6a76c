/*
 * Plain holder pairing a dis_id string with a dis_name string.
 */
package com.lanlafen.guojiutoutiao.net.entity.adresbean;

public class AreaBean {
    public String dis_id;
    public String dis_name;
}
