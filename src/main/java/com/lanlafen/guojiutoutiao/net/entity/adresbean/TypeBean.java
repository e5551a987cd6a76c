package com.lanlafen.guojiutoutiao.net.entity.adresbean;

/**
 * One province, city or district row of the address pickers.
 */
public class TypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
