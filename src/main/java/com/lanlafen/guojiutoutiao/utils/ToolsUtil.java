package com.lanlafen.guojiutoutiao.utils;

public class ToolsUtil {

    /** A bank card number shown by its last four digits, e.g. "尾号1234". */
    public static String formcardapl(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        return "尾号" + (cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo);
    }
}
