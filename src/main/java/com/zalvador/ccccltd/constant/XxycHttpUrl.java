/*
 * Holds the server base addresses and endpoint URLs built by appending paths to Base_Url.
 * Base_Test_Url is not used in building any of them.
 */
package com.zalvador.ccccltd.constant;

/**
 * Url常量
 */

public class XxycHttpUrl {
		//基本地址
		public final static String Base_Url = "http://mall.example/app/";
		public final static String Base_Test_Url = "http://mall.example/app/";

		//配置各种地址
		public final static String Url_AuditProduct = Base_Url+"web/product/saveauditjson";
		public final static String Url_Invite = Base_Url+"mobile/mobileInvite";
		public final static String Url_Plan = Base_Url+"mobile/mobilePlan";
	}
