package com.lanlafen.guojiutoutiao.net.entity.gjshop;

import java.io.Serializable;

/**
 * Every field starts as an empty string, so unfilled optional fields read as "" instead of null.
 */
public class AuthCommitInfo implements Serializable{
	public String ca_author_type="";//	=>	作者类型1实名用户2企业用户	Y
	public String ca_company_name="";	//  =>  公司名字  N
	public String ca_company_pic="";	//  =>  公司执照   N（作者类型是实名用户） Y（作者类型不是实名用户）
	public String ca_company_code="";//  =>  社会信用代码
	public String ca_food_pic="";	//  =>  食品经营许可证
	public String ca_mobile="";		//  =>  手机号
	public String sms_code="";		//  =>  验证码
	public String ca_name="";		//  =>  姓名
	public String ca_card_no="";	//  =>  身份证号码
	public String ca_card_up="";	//  =>  身份证正面照
	public String ca_card_down="";	//  =>  身份证反面照
	public String ca_recommand_username="";	//  =>  推荐人昵称
	public String ca_recommand_mobile="";	//  =>  推荐人电话
}
