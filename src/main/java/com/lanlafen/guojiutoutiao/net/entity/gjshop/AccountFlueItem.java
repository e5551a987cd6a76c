/*
 * Plain Serializable record of one account list entry; every field is a String, and
 * AccountFlueItems gathers these entries into its items list.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class AccountFlueItem implements Serializable{
	public String cff_avidance;
	public String cff_ccf_id;
	public String cff_create_time;
	
	public String cff_id;
	public String cff_money;
	public String cff_order_id;
	public String cff_pay_mode;
	public String cff_trade_no;
	public String cff_trade_status;
	public String cff_type;
}
