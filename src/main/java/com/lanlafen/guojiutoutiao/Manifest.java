/*
 * Constants naming the app's custom push and messaging permissions, each prefixed with the
 * application package name, for use wherever these permissions are requested or checked.
 */
package com.lanlafen.guojiutoutiao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanlafen.guojiutoutiao.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.lanlafen.guojiutoutiao.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.lanlafen.guojiutoutiao.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.lanlafen.guojiutoutiao.permission.MIPUSH_RECEIVE";
  }
}
