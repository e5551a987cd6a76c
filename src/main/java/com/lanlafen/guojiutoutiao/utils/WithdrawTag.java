/*
 * Helpers for the withdrawal screen. getDrawCoindat builds the notice text with a channel-specific
 * step for checking the payout. amountConversion turns a numeric coin amount string into display
 * text, scaling large values to 万 or 亿 through formatNumber and padding decimals with zeroFill.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WithdrawTag {
    //钱包
    public static String WallType = "wallet";
    //微信
    public static String WechatType = "wechat";
    //支付宝
    public static String AlipayType = "alipay";
    /**
     * Ten thousand, one 万; it is the divisor for the 万 unit. MILLIONS (100000) is the threshold
     * above which that unit is used.
     */
    private static final Double MILLION = 10000.00;

    private static final Double MILLIONS = 100000.00;
    private static final Double BILLION = 100000000.00;
    private static final String MILLION_UNIT = "万";
    private static final String BILLION_UNIT = "亿";

    public static String getDrawCoindat(String methed) {
        String method = "（选中小喝两杯钱包时）我的->我的钱包->明细;";
        // methed is matched against the channel fields with equals, so null throws
        // NullPointerException. An unknown channel leaves the lookup step empty.
        if (methed.equals(WallType)) {
            method = "（选中小喝两杯钱包时）我的->我的钱包->明细;";
        } else if (methed.equals(AlipayType)) {
            method = "（选中支付宝时）支付宝->我的->账单;";
        } else if (methed.equals(WechatType)) {
            method = "（选中微信时）微信->我->钱包->零钱->零钱明细;";
        } else {
            method = "";
        }
        return "注意事项:\n1、提现申请将在1-3小时内审批到账；如遇高峰期，可能延迟到账，烦请耐心等待。\n2、请及时关注‘我的-美酒币-明细’查看提现记录状态。\n3、提现到账查询：" +
                method +
                "如果名称为“小喝两杯提现成功”的数据，即提现成功到账!";
    }

    /**
     * 美酒币转换： 单位：万   保留四位小数
     *
     * @param amount
     * @return
     */
    public static String amountConversion(String amount) {

        // Empty or null input returns "0.00". Other non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
            return amount;
        }
        Double valueOf = Double.valueOf(amount);
        String amountUnit = "";
        double tempValue = 0;
        //10万
        if (valueOf > MILLIONS && valueOf < BILLION) {
            // Values above 100000 and below 100000000 are shown in 万. For example, 150000 becomes
            // 15.0 with remainder 0, which is under 5000, so it is truncated to four places and
            // zeroFill gives "15.00万". 100000 itself skips scaling and shows "100000.00".
            tempValue = valueOf / MILLION;
            double remainder = valueOf % MILLION;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);
            // The rounding mode depends on the remainder in whole units below one 万, not on the
            // fifth decimal. A remainder below 5000 truncates; 5000 or more rounds half up.
            if (remainder < MILLION / 2) {
                tempValue = formatNumber(tempValue, 4, false);
            } else {
                tempValue = formatNumber(tempValue, 4, true);
            }
            // Half-up rounding can carry a value just under 100000000 up to 10000.0 万 (e.g.
            // 99999999.5). It is then re-expressed as 1.0 and shown as "1.00亿".
            if (tempValue == MILLION) {
                tempValue = tempValue / MILLION;
                amountUnit = zeroFill(tempValue) + BILLION_UNIT;
            } else {
                amountUnit = zeroFill(tempValue) + MILLION_UNIT;
            }
        } else if (valueOf >= BILLION) {
            // For example, 250000000 gives 2.5 with remainder 50000000, which is not below half of
            // BILLION, so it rounds half up and shows "2.50亿".
            tempValue = valueOf / BILLION;
            double remainder = valueOf % BILLION;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);
            if (remainder < BILLION / 2) {
                tempValue = formatNumber(tempValue, 4, false);
            } else {
                tempValue = formatNumber(tempValue, 4, true);
            }
            amountUnit = zeroFill(tempValue) + BILLION_UNIT;
        } else {
            tempValue = valueOf;
            amountUnit = zeroFill(tempValue);
        }

        return amountUnit;
    }

    public static Double formatNumber(double d, int scale, boolean isRoundUp) {
        // new BigDecimal(double) keeps the exact binary value. Truncating with DOWN can therefore
        // land one step below the decimal the double prints as.
        BigDecimal bd = new BigDecimal(d);
        if (isRoundUp) {
            d = bd.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } else {
            d = bd.setScale(scale, RoundingMode.DOWN).doubleValue();
        }
        return d;
    }


    public static String zeroFill(double d) {
        // Pads to at least two decimals: "15.0" becomes "15.00". Strings with two or more fraction
        // digits, such as "12.3456", pass through unchanged.
        String resultNum = String.valueOf(d);
        int i = resultNum.indexOf(".");
        if (i < 0) {
            return resultNum + ".00";
        } else {
            String substring = resultNum.substring(resultNum.indexOf(".") + 1);
            if (substring.length() < 2) {
                return resultNum + "0";
            }
            return resultNum;
        }
    }
}
