/*
 * Serializable leaf address entry with a name, code, pinyin and selection flag, and no child list.
 */
package com.lanlafen.guojiutoutiao.net.entity.adresbean;

import java.io.Serializable;

public class AddressItemBean implements Serializable {

        public String name;
        public String code;
        public String pinyin;
        public boolean sel;

    }
