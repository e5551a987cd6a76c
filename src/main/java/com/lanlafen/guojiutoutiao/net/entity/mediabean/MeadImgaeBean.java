package com.lanlafen.guojiutoutiao.net.entity.mediabean;

/**
 * One image of an article body: ref is the placeholder in the HTML, src the image address.
 */
public class MeadImgaeBean {

    private String src;
    private String ref;

    public String getSrc() {
        return src;
    }

    public String getRef() {
        return ref;
    }
}
