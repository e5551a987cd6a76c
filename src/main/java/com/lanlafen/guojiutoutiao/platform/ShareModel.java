/*
 * Mutable holder for share content that PlatformShareManager reads. It carries the webpage fields,
 * a bitmap for image shares, the mini-program fields, and the ShareSDK platform name.
 */
package com.lanlafen.guojiutoutiao.platform;

import android.graphics.Bitmap;

public class ShareModel {
    private String title;  //标题
    private String text;  //文本
    private String url;   //url
    private String imageUrl;  //图片
    private String nameApplets;  //小程序名字
    /**
     * shareMiniProgram reads pathurlApplets rather than this field.
     */
    private String urlApplets;   //小程序路径
    /**
     * Passed to ShareParams.setVenueDescription for mini-program shares.
     */
    private String dataApplets;   //小程序数据
    /**
     * This default is used for both the URL and the WeChat path of a mini-program share unless
     * setPathurlApplets replaces it.
     */
    private String pathurlApplets="http://www.shop.example/consume.html";
    /**
     * PlatformShareManager never reads this flag, so callers pick the share method themselves.
     */
    private boolean isApplets=false;
    /**
     * Looked up with ShareSDK.getPlatform by share and shareImg; a null or unknown name leaves
     * those methods without a platform.
     */
    private String shareName;
    private Bitmap imgBitmap;  //分享的图片

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getPathurlApplets() {
        return pathurlApplets;
    }

    public void setPathurlApplets(String pathurlApplets) {
        this.pathurlApplets = pathurlApplets;
    }

    public boolean isApplets() {
        return isApplets;
    }

    public void setApplets(boolean applets) {
        isApplets = applets;
    }

    public String getNameApplets() {
        return nameApplets;
    }

    public void setNameApplets(String nameApplets) {
        this.nameApplets = nameApplets;
    }

    public String getUrlApplets() {
        return urlApplets;
    }

    public void setUrlApplets(String urlApplets) {
        this.urlApplets = urlApplets;
    }

    public String getDataApplets() {
        return dataApplets;
    }

    public void setDataApplets(String dataApplets) {
        this.dataApplets = dataApplets;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }



}
