/*
 * Response payload whose data is one string, with an empty message.
 */
package com.lanlafen.guojiutoutiao.net.entity;

public class StringBean implements IModelData {

    public String data;

    @Override
    public String getMsg() {
        return "";
    }
}
