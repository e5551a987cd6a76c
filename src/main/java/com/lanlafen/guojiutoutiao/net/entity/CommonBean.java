/*
 * Response envelope with only a code and a message, used where the payload does not matter.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.IModel;

/*
数据Bean 不需要关注data字段子例如点赞，收藏成功失败
* */
public class CommonBean implements IModel {

   public String code;
    public String message;

    @Override
    public boolean isBizError() {
        // Only the code "0" succeeds, and a missing or empty code counts as an error.
        return (TextUtils.isEmpty(code) || (!code.equals("0")));
    }

    @Override
    public String getErrorMsg() {
        return message;
    }


    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
