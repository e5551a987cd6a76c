package com.lanlafen.guojiutoutiao.net.myjpush;

/**
 * Small helpers of the JPush receivers.
 */
public class ExampleUtil {

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
