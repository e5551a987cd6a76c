package com.lanlafen.guojiutoutiao.net.entity;

/**
 * Reply of com.api.v1.system.getWord: the global code the splash stores.
 */
public class WordBean implements IModelData {

    private String code;

    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return "";
    }
}
