package com.lanlafen.guojiutoutiao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanlafen.guojiutoutiao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "3.1.0";
  public static final boolean LOG = false;
  public static final String BASE_URL = "https://admin.appserver.example";
  public static final String BASE_URL_SHOP = "https://shop.appserver.example";
}
