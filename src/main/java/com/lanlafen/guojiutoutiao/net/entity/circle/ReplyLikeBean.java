/*
 * IModelData result carrying updated good and bad counts as strings; getMsg returns an empty
 * string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class ReplyLikeBean implements IModelData {
    @Override
    public String getMsg() {
        return "";
    }

    public String ccp_good_count;
    public String ccp_bad_count;
}
