/*
 * Reward statistics model: six public String fields read directly, with no accessors or
 * conversion, and getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

/**
 * 奖励信息
 */

public class ReadReward implements IModelData {

    public String inviteCount;
    public String wakeCount;
    public String inviteIncome;

    public String inviteRead;
    public String inviteMoney;
    public String inviteReadMax;


    @Override
    public String getMsg() {
        return "";
    }
}
