/*
 * Holds one push message as public String fields with no methods or checks, so callers set and
 * read the fields directly.
 */
package com.lanlafen.guojiutoutiao.net.myjpush;

/**
 * 推送消息
 *
 */

public class PushMsgBean {

    /**
     * Flag-like fields such as this one are Strings, not booleans, so callers compare text values,
     * and any field never assigned stays null.
     */
    public String isTransmission;
    public String platFlag;
    public String isCusumer;
    public String isBusiness;
    public String sound;
    public String pushDataId;
    public String isMsg;
    public String isNotify;
    /**
     * The time is also a plain String, so nothing here parses it or checks its format.
     */
    public String pushTime;
    public String userId;
    public String pushTag;
    public String pushAlias;
    public String pushArea;
    public String funcId;
    public String pushFromId;
    public String pushId;
    public String platformType;
    public String pushUserId;
    public String pushStatus;
    public String adId;
    public String listId;
    public String pushTitle;
    public String pushType;
    public String pushContent;
    public String type;
    public String registrationID;


}
