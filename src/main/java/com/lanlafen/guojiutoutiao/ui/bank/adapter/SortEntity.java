/*
 * Holds one list entry's text, value and logo URL, and also acts as a Comparator that orders
 * entries by the uppercase pinyin spelling of the first character of their text.
 */
package com.lanlafen.guojiutoutiao.ui.bank.adapter;

import com.lanlafen.guojiutoutiao.utils.ChineseCharacterHelper;

import java.util.Comparator;

public class SortEntity implements Comparator<SortEntity> {
    private String text;
    private String value;
    private String logo;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }


    @Override
    public int compare(SortEntity o1, SortEntity o2) {
        String str1 = ChineseCharacterHelper.getSpells(String.valueOf(o1.getText().charAt(0))).toUpperCase();
        String str2 = ChineseCharacterHelper.getSpells(String.valueOf(o2.getText().charAt(0))).toUpperCase();
        int flag = str1.compareTo(str2);
        return flag;
    }
}
