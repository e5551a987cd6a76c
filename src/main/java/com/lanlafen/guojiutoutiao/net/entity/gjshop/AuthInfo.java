/*
 * Serializable record of one author submission, with every field a String. The status, pay status
 * and type codes are the values listed beside each field, and ca_ccr_id ties the record to a
 * ccr_id.
 */
package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

public class AuthInfo implements Serializable{
	public String ca_author_order_no;
	public String ca_author_pay_status;//作者支付状态0未付款1已付款
	/**
	 * Values arrive as strings, so a check for a successful review compares against "1", not the
	 * int 1.
	 */
	public String ca_author_status;//作者状态0未审核1审核成功2审核失败
	public String ca_author_type;//作者类型1实名用户2企业用户
	public String ca_card_down;//身份证反面照
	public String ca_card_no;//身份证号码
	public String ca_card_up;//身份证正面照
	public String ca_ccr_id;
	public String ca_company_code;//公司社会信用代码
	public String ca_company_name;
	public String ca_company_pic;//公司执照
	public String ca_create_time;
	public String ca_food_pic;//食品经营许可证
	public String ca_id;
	public String ca_isinvoice;
	public String ca_mobile;
	public String ca_modify_time;
	public String ca_name;
	public String ca_recommand_mobile;//推荐人电话
	public String ca_recommand_username;//推荐人昵称
	public String ca_remark;
	public String ca_stt;
}
