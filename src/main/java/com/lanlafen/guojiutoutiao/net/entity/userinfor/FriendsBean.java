/*
 * Response model for the invited-friends list: a count and an invCharge value as strings, plus a
 * list of invItemBean entries each describing one invited user. Accessors pass values through
 * unchanged, except that an entry's avatar getter turns null into an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.util.List;

/**
 * 邀请好友列表信息
 */

public class FriendsBean extends BaseBean {

    private String count;
    private String invCharge;
    /**
     * Reached through getInvItem and setInvItem although the field is named item; it is null until
     * something is assigned.
     */
    private List<invItemBean> item;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInvCharge() {
        return invCharge;
    }

    public void setInvCharge(String invCharge) {
        this.invCharge = invCharge;
    }

    public List<invItemBean> getInvItem() {
        return item;
    }

    public void setInvItem(List<invItemBean> item) {
        this.item =item;
    }


    /**
     * Non-static inner class, so every instance keeps a reference to an enclosing FriendsBean and
     * cannot be created without one.
     */
    public class invItemBean {

        private String ccr_avatar;
        private String ccr_create_time;
        private String ccr_name;
        private String wf_price;
        private String ccr_photo;
        private String ccr_userName;

        public String getCcr_avatar() {
            // A null avatar becomes "", so callers can use the result without a null check; the
            // other getters in this entry return null as is.
            return ccr_avatar==null?"":ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getWf_price() {
            return wf_price;
        }

        public void setWf_price(String wf_price) {
            this.wf_price = wf_price;
        }

        public String getCcr_create_time() {
            return ccr_create_time;
        }

        public void setCcr_create_time(String ccr_create_time) {
            this.ccr_create_time = ccr_create_time;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getCcr_photo() {
            return ccr_photo;
        }

        public void setCcr_photo(String ccr_photo) {
            this.ccr_photo = ccr_photo;
        }

        public String getCcr_userName() {
            return ccr_userName;
        }

        public void setCcr_userName(String ccr_userName) {
            this.ccr_userName = ccr_userName;
        }
    }
}
