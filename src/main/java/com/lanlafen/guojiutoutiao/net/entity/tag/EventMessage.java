/*
 * General event carrying a type code from the constants below plus up to three optional text
 * payloads; the code is fixed at construction and returned by getTag, while the payloads are
 * filled through setters afterwards.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

public class EventMessage extends IBus.AbsEvent {

    public static final int UPDATE_USET_INFO=1;//更新用户信息
    public static final int CIRCLE_DELETE_POST=2;//删除帖子
    public static final int CIRCLE_ATTENTION_POST=3;//关注帖子
    public static final int CIRCLE_LIKE_POST=4;//帖子点赞
    public static final int GET_UNREAD_COUNT=5;
    public static final int SET_READ=6;
    public static final int VIDEO_COMMENT_LIKE=7;
    public static final int VIDEO_COMMENT_REPLY=8;
    public static final int VIDEO_COMMENT=9;
    public static final int VIDEO_LIKE=10;
    public static final int VIDEO_DELETE=11;
    public static final int PUBLISH_CIRCLE=12;
    public static final int CIRCLE_COMMENT_POST=13;//发表文章评论
    /**
     * Set only by the constructor, with no setter, so an event's type cannot change after it is
     * built.
     */
    private int message_type;
    /**
     * The payload fields mesg, mesg1 and mesg2 start null and keep that value unless the matching
     * setter runs.
     */
    private String mesg;
    private String mesg1;
    private String mesg2;

    public String getMesg2() {
        return mesg2;
    }

    public void setMesg2(String mesg2) {
        this.mesg2 = mesg2;
    }

    public EventMessage(int message_type){
        this.message_type=message_type;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }
    public String getMesg1() {
        return mesg1;
    }

    public void setMesg1(String mesg1) {
        this.mesg1 = mesg1;
    }

    @Override
    public int getTag() {
        return message_type;
    }
}
