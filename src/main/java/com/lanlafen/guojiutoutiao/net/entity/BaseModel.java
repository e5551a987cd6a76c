/*
 * Generic response envelope holding a code, a message, and a data payload typed as IModelData.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.IModel;

public class BaseModel<T extends  IModelData> implements IModel {

    public String code;
    public String message;
    public T  data;
    @Override
    public boolean isBizError() {
        // Anything but exactly "0" is a business error, so a null or empty code, or "00", fails.
        return (TextUtils.isEmpty(code) || (!code.equals("0")));
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    public T  getData() {
        return data;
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
