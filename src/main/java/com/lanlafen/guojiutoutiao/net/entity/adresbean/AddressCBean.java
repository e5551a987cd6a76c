/*
 * Serializable address node holding a name, code, pinyin, selection flag and a list of
 * AddressItemBean children.
 */
package com.lanlafen.guojiutoutiao.net.entity.adresbean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressCBean implements Serializable {

        public String name;
        public String code;
        public String pinyin;
        public boolean sel;
         public ArrayList<AddressItemBean> sub;

    }
