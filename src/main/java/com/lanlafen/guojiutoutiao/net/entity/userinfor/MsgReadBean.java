/*
 * Result of marking a message read, with public int unReadCount and success fields; getMsg returns
 * "".
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

/**
 * 消息已读结果
 */

public class MsgReadBean implements IModelData {

    public int unReadCount;
    public int success;

    @Override
    public String getMsg() {
        return "";
    }
}
