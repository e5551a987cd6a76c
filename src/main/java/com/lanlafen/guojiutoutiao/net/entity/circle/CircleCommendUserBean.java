/*
 * IModelData holder for a list of CommendUser entries, each carrying name, avatar, follow state
 * and user id strings; getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.ArrayList;

public class CircleCommendUserBean implements IModelData {

    @Override
    public String getMsg() {
        return "";
    }

    public class CommendUser {

        public String ccr_name;
        public String ccr_avatar;
        public String attention_atate;
        public String ccp_user_id;
        public String ccr_username;

        /**
         * Turns a null avatar into an empty string so callers need no null check; the other fields
         * are read raw.
         */
        public String getCcr_avatar() {
            return ccr_avatar == null ? "" : ccr_avatar;
        }
    }

    public ArrayList<CommendUser> item;
}
