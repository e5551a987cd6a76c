/*
 * Serializable top-level address node whose sub list holds AddressCBean entries, each of which
 * holds AddressItemBean leaves.
 */
package com.lanlafen.guojiutoutiao.net.entity.adresbean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressPBean implements Serializable {

    public String name;
    public String code;
    public String pinyin;
    public boolean sel;
    public ArrayList<AddressCBean> sub;

}
