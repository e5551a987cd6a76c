/*
 * Shared constants: three string codes from "100" to "102", and two negative int codes, -1 and -2.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

public class MediaTypeStatus {
    public  final  static  String  ALL_VIDEO="100";
    public  final  static  String  ALL_PHOTO="101";
    public  final  static  String  ALL_TEXT="102";
    public  static  final  int INFOR_ATTENTION=-1;
    public  static  final  int INFOR_RECOMMEND=-2;
}
