package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.List;

/**
 * Share / invite info: invite code, invite count (money), invited users, share texts and urls.
 */
public class ShareBean extends BaseBean {

    public String ccr_reg_code;
    public String money;
    public List<Item> item;
    public String url;
    public String share_desc;
    public String share_title;
    public String share_url;

    public String getCcr_reg_code() {
        return ccr_reg_code;
    }

    public static class Item {
        public String ccr_avatar;
    }
}
