package com.lanlafen.guojiutoutiao.net.entity.mediabean;

/**
 * Where a reply goes: the list row, the comment in it, and the comment being answered.
 */
public class CommentConfig {

    public enum Type {
        REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String cpr_level;
    public String cpr_post_id;
    public String cpr_touser_name;
    public String cpr_touser_id;
    public String cpr_reply_id;
}
