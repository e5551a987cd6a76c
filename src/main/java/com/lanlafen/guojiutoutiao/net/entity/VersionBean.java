/*
 * Version payload with a version string, a force-update flag, a package download URL and a
 * description, all held as strings. getMsg returns "".
 */
package com.lanlafen.guojiutoutiao.net.entity;

public class VersionBean implements IModelData {
    private String ver;
    /**
     * Kept as a string, so any test of its value is a string comparison.
     */
    private String verForceUpdate;
    private String apk_url;
    private String verDesc;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVerForceUpdate() {
        return verForceUpdate;
    }

    public void setVerForceUpdate(String verForceUpdate) {
        this.verForceUpdate = verForceUpdate;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getVerDesc() {
        return verDesc;
    }

    public void setVerDesc(String verDesc) {
        this.verDesc = verDesc;
    }

    @Override
    public String getMsg() {
        return "";
    }
}
