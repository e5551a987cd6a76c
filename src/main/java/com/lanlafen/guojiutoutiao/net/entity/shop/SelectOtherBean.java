/*
 * Holds eight public String fields, each starting as an empty string, so readers get non-null text
 * until a caller assigns null.
 */
package com.lanlafen.guojiutoutiao.net.entity.shop;

public class SelectOtherBean {
    public String tv_deal_style_1 = "";
    public String tv_deal_style_2 = "";
    public String tv_deal_style_3 = "";
    public String tv_time_1 = "";
    public String edit_deal_price_1 = "";
    public String edit_deal_price_2 = "";
    public String tv_other_1 = "";
    public String tv_other_2 = "";
}
