package com.lanlafen.guojiutoutiao.db.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One city row of the region table (mapped by CityItemBean_Table). id is assigned by SQLite on the
 * first save(); the province fields are copied in from the owning CityBean before saving.
 */
public class CityItemBean extends BaseModel {

    public long id;
    public String cty_id;
    public String cty_name;
    public String pvc_name;
    public String pvc_id;

    public String getCty_id() {
        return cty_id;
    }

    public String getCty_name() {
        return cty_name;
    }

    public void setPvc_name(String pvc_name) {
        this.pvc_name = pvc_name;
    }

    public void setPvc_id(String pvc_id) {
        this.pvc_id = pvc_id;
    }
}
