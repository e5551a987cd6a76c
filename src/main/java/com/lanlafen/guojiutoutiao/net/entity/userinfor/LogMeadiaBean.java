/*
 * Plain model for one media record: seven String fields with paired getters and setters and no
 * other logic, so every value, including numeric ids and flags, is held and returned as text.
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

/**
 * 资质
 */

public class LogMeadiaBean {

    /**
     * cm_create_time : 2017-11-20 16:08:25
     * cm_ccr_id : null
     * cm_stt : 1
     * cm_id : 63
     * cm_photo_privateflag : 1
     * cm_photo : 1511165305101.jpg
     * cm_type : 1
     */

    private String cm_create_time;
    /**
     * Each field keeps whatever string it was given; a value shown as null in the sample above
     * stays null, and getters never substitute a default.
     */
    private String cm_ccr_id;
    private String cm_stt;
    private String cm_id;
    private String cm_photo_privateflag;
    /**
     * Holds a file name as text; no path or URL is built from it in this class.
     */
    private String cm_photo;
    private String cm_type;

    public String getCm_create_time() {
        return cm_create_time;
    }

    public void setCm_create_time(String cm_create_time) {
        this.cm_create_time = cm_create_time;
    }

    public String getCm_ccr_id() {
        return cm_ccr_id;
    }

    public void setCm_ccr_id(String cm_ccr_id) {
        this.cm_ccr_id = cm_ccr_id;
    }

    public String getCm_stt() {
        return cm_stt;
    }

    public void setCm_stt(String cm_stt) {
        this.cm_stt = cm_stt;
    }

    public String getCm_id() {
        return cm_id;
    }

    public void setCm_id(String cm_id) {
        this.cm_id = cm_id;
    }

    public String getCm_photo_privateflag() {
        return cm_photo_privateflag;
    }

    public void setCm_photo_privateflag(String cm_photo_privateflag) {
        this.cm_photo_privateflag = cm_photo_privateflag;
    }

    public String getCm_photo() {
        return cm_photo;
    }

    public void setCm_photo(String cm_photo) {
        this.cm_photo = cm_photo;
    }

    public String getCm_type() {
        return cm_type;
    }

    public void setCm_type(String cm_type) {
        this.cm_type = cm_type;
    }
}
