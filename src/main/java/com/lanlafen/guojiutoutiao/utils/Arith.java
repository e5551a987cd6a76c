package com.lanlafen.guojiutoutiao.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles and number strings.
 */
public class Arith {

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        return div(Double.toString(v1), Double.toString(v2), scale);
    }

    public static double div(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /** The number rounded half up to scale decimals. */
    public static double roundString1(String v, int scale) {
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
