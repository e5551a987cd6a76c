package com.lanlafen.guojiutoutiao.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, found from the GB2312 code of each character: the common
 * characters of GB2312 are ordered by pinyin, so each initial covers one code range.
 */
public class ChineseCharacterHelper {
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");

    /** "工商银行" gives "gsyh"; other characters are kept as they are. */
    public static String getSpells(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            byte[] b = String.valueOf(c).getBytes(GB2312);
            int code = b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : 0;
            char initial = c;
            for (int k = 0; k < INITIALS.length(); k++) {
                if (code >= STARTS[k] && code < STARTS[k + 1]) {
                    initial = INITIALS.charAt(k);
                }
            }
            sb.append(initial);
        }
        return sb.toString();
    }
}
