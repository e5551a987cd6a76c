/*
 * Result of deleting a message: public int fields unReadCount and success are read directly, and
 * getMsg always returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

/**
 * 删除消息结果
 */

public class MsgDeleteBean implements IModelData {



    /**
     * unReadCount : 1
     * success : 001
     * msg : 信息已删除成功！
     */

    public int unReadCount;
    public int success;

    @Override
    public String getMsg() {
        return "";
    }
}
