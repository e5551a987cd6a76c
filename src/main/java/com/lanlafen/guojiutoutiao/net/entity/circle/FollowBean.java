/*
 * IModelData result carrying a single followStatus string; getMsg returns an empty string.
 */
package com.lanlafen.guojiutoutiao.net.entity.circle;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

public class FollowBean implements IModelData {

    @Override
    public String getMsg() {
        return "";
    }

    /**
     * followStatus : 1
     */

    public String followStatus;
}
