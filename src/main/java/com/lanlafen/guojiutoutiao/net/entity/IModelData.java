/*
 * Payload contract giving a message. The msg field is implicitly a public static final constant.
 */
package com.lanlafen.guojiutoutiao.net.entity;

public interface IModelData {
    String msg = "";
    String getMsg();
}
