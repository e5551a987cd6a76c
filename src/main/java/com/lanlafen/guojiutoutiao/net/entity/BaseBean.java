/*
 * Serializable base for response payloads, with an empty message.
 */
package com.lanlafen.guojiutoutiao.net.entity;

import java.io.Serializable;

public class BaseBean implements IModelData,Serializable {

    @Override
    public String getMsg() {
        return "";
    }
}
