/*
 * Collects the endpoint URLs for user accounts, classes, services, work records and payments as
 * constants built by appending a path to HOST or BASE_HOST from ApiConfig. getActionUrl overrides
 * the parent lookup: each constant declared here is matched in a chain of string comparisons and
 * returned, and any other string is handed on to super.getActionUrl. Each constant is fixed once
 * the class is initialised, so the host a request goes to is chosen by which base the constant was
 * built on.
 */
package com.caldario.epaper.modules.me.dao;

import com.caldario.epaper.util.ApiConfig;

public class MeAction extends ApiConfig {

	// 用户账号相关
	public final static String ACTION_REGIST_USER = HOST + "/v5/user/signIn";
	/**
	 * Built on BASE_HOST rather than HOST, as are the other BASE_HOST entries below, so these go
	 * to a different base address whenever the two hosts differ.
	 */
	public final static String ACTION_GET_USER_TOKEN = BASE_HOST
			+ "/oauth/token";

	public final static String ACTION_GET_USER_INFO_BASE = HOST
			+ "/v1/user/get_info_base";
	/**
	 * Differs from ACTION_GET_USER_INFO_BASE both in base host and in the version segment of its
	 * path.
	 */
	public final static String ACTION_GET_USER_INFO_BASE_CALDARIO = BASE_HOST
			+ "/v2/user/get_info_base";

	/**
	 * Entries under /v4/relation, /v5 and /v1/epaperwork share HOST, so their base changes
	 * together with it.
	 */
	public final static String ACTION_GET_SCHOOL_INFO = HOST
			+ "/v4/relation/school/get_my_school";

	// 单元进度
	public final static String ACTION_GET_MY_STUDY_RECORD = HOST
			+ "/v2/epaperwork/submit_work_records";

	// 听力作品批改
	public final static String ACTION_GET_LISTEN_WORK_CORRECT = HOST
			+ "/v1/epaperwork/examination/listen_work_correct_contents";

	public final static String ACTION_OPEN_EXPERIMENT = HOST
			+ "/v4/relation/user/set_service_trial";

	public final static String ACTION_SERVICE_STATE = HOST
			+ "/v4/relation/user/get_service_state";

	public final static String ACTION_DOWORK_REPORT = HOST
			+ "/v1/epaperwork/dowork_report";
	public final static String ACTION_GET_TOKEN_BY_CODE = HOST
			+ "/v2/oauth/get_token_by_code";
	public final static String ACTION_GET_TOKEN_BY_OPENID = HOST
			+ "/v2/oauth/get_token_by_openid";

	public final static String ACTION_POST_UPDATE_USER_INFO = HOST
			+ "/v1/user/update_avatar";

	public final static String ACTION_POST_UPDATE_USER_INFO_CALDARIO = BASE_HOST
			+ "/v2/user/set_info";

	/**
	 * Holds the same string as ACTION_GET_CLASS_INFO; in getActionUrl this branch matches first,
	 * and the same URL is returned either way.
	 */
	public final static String ACTION_JOIN_CLASS = HOST
			+ "/v4/relation/class/join_by_code";

	public final static String ACTION_JOIN_CLASS_BY_ID = HOST
			+ "/v5/class/join_class_by_Id";

	public final static String ACTION_GET_CLASS_LIST = HOST
			+ "/v4/relation/class/get_my_classes";
	public final static String ACTION_GET_CLASS_MEMBERS = HOST
			+ "/v4/relation/class/get_members";

	public final static String ACTION_GET_CLASS_LIST_BY_MOBILE = HOST
			+ "/v5/class/get_my_classes_by_mobile";

	public final static String ACTION_GET_CLASS_DETAIL = HOST
			+ "/v5/class/get_class_by_classId";

	/**
	 * Same value as ACTION_JOIN_CLASS, so any request using either constant reaches the same
	 * endpoint.
	 */
	public final static String ACTION_GET_CLASS_INFO = HOST
			+ "/v4/relation/class/join_by_code";

	public static final String ACTION_GET_SMS_VERITY_CODE = HOST
			+ "/v5/user/sendVerifyCode";

	public static final String ACTION_BIND_PHONE = HOST
			+ "/v5/user/bindMobile";
	public static final String ACTION_RESET_PSW = HOST
			+ "/v5/user/setPassword";
	public static final String ACTION_CHECK_SMS_VERITY_CODE = HOST
			+ "/v5/user/checkVerifyCode";

	// 我的错题
	public static final String ACTION_GET_WRONG_QUESTON = HOST
			+ "/v1/epaperwork/paper_analytical";

	public static final String ACTION_GET_USER_ID_BY_PHONE = HOST
			+ "/v5/service/get_user_by_mobile";

	public final static String ACTION_VERIFY_PWD = BASE_HOST
			+ "/v2/user/verify_pwd";

	public final static String ACTION_MODIFY_PWD = BASE_HOST
			+ "/v2/user/set_pwd";

	public final static String ACTION_GET_SERVICE_LIST = HOST
			+ "/v5/service/get_epage_service";

	/**
	 * One of the few payment-related entries, built on BASE_HOST under /v2/pay.
	 */
	public final static String ACTION_IS_BUY_SERVICE = BASE_HOST
			+ "/v2/pay/Epape/BuyService";
	/**
	 * Built on HOST, unlike ACTION_IS_BUY_SERVICE, so the two may go to different base addresses.
	 */
	public final static String GET_GET_SERVICE_PIRCE = HOST
			+ "/v4/relation/user/get_Service_Pirce";

	public final static String GET_BIND_PHONE_INFO = HOST
			+ "/v5/user/bindInfo";

	/**
	 * A complete literal URL not derived from HOST or BASE_HOST, so changing either host leaves it
	 * untouched; getActionUrl still recognises it by its last branch.
	 */
	public static final String Test = "http://pay.example/cash/AlipayMobileNotify&service=mobile.securitypay.pay&payment_type=1&_input_charset=utf-8&it_b_pay=30m&sign=D5%2bGH100xa9qlPzfvMDjBq22o1NDY6fzwkvighktUho85WQTGsAB8ScLbRchShLMLBZRd9GI9pMk3%2bw3PKWB%2f8wOkyNPPFZZJbWJPNLY5x2b0I3uoCexjS%2bdqFJQwSq7eCpXAGpuGqYcDAPHEx7qb5sibnsbAZIBlKfoZW6ttw8%3d&sign_type=RSA";

	/**
	 * Each of the 34 constants declared in this class has its own branch, and a new constant gets
	 * one only when it is added to the chain; until then its string falls through to
	 * super.getActionUrl.
	 */
	@Override
	public String getActionUrl(String action) {
		// Comparison uses String.equals, so content matters, not identity: a string built at
		// runtime as HOST + "/v5/user/signIn" matches and ACTION_REGIST_USER comes back. Every
		// branch returns a value equal to its input, so for these strings the chain acts as a
		// membership test and only the fallback can yield something different. A null action
		// throws NullPointerException at the first equals call, before super is reached.
		return action.equals(ACTION_REGIST_USER) ? ACTION_REGIST_USER
				: action.equals(ACTION_GET_USER_TOKEN) ? ACTION_GET_USER_TOKEN
						: action.equals(ACTION_GET_USER_INFO_BASE) ? ACTION_GET_USER_INFO_BASE
								: action.equals(ACTION_GET_USER_INFO_BASE_CALDARIO) ? ACTION_GET_USER_INFO_BASE_CALDARIO
										: action.equals(ACTION_GET_SCHOOL_INFO) ? ACTION_GET_SCHOOL_INFO
												: action.equals(ACTION_GET_MY_STUDY_RECORD) ? ACTION_GET_MY_STUDY_RECORD
														: action.equals(ACTION_GET_LISTEN_WORK_CORRECT) ? ACTION_GET_LISTEN_WORK_CORRECT
																: action.equals(ACTION_OPEN_EXPERIMENT) ? ACTION_OPEN_EXPERIMENT
																		: action.equals(ACTION_SERVICE_STATE) ? ACTION_SERVICE_STATE
																				: action.equals(ACTION_DOWORK_REPORT) ? ACTION_DOWORK_REPORT
																						: action.equals(ACTION_GET_TOKEN_BY_CODE) ? ACTION_GET_TOKEN_BY_CODE
																								: action.equals(ACTION_GET_TOKEN_BY_OPENID) ? ACTION_GET_TOKEN_BY_OPENID
																										: action.equals(ACTION_POST_UPDATE_USER_INFO) ? ACTION_POST_UPDATE_USER_INFO
																												: action.equals(ACTION_POST_UPDATE_USER_INFO_CALDARIO) ? ACTION_POST_UPDATE_USER_INFO_CALDARIO
																														: action.equals(ACTION_JOIN_CLASS) ? ACTION_JOIN_CLASS
																																: action.equals(ACTION_JOIN_CLASS_BY_ID) ? ACTION_JOIN_CLASS_BY_ID
																																		: action.equals(ACTION_GET_CLASS_LIST) ? ACTION_GET_CLASS_LIST
																																				: action.equals(ACTION_GET_CLASS_MEMBERS) ? ACTION_GET_CLASS_MEMBERS
																																						: action.equals(ACTION_GET_CLASS_LIST_BY_MOBILE) ? ACTION_GET_CLASS_LIST_BY_MOBILE
																																								: action.equals(ACTION_GET_CLASS_DETAIL) ? ACTION_GET_CLASS_DETAIL
																																										: action.equals(ACTION_GET_CLASS_INFO) ? ACTION_GET_CLASS_INFO
																																												: action.equals(ACTION_GET_WRONG_QUESTON) ? ACTION_GET_WRONG_QUESTON
																																														: action.equals(ACTION_VERIFY_PWD) ? ACTION_VERIFY_PWD
																																																: action.equals(ACTION_MODIFY_PWD) ? ACTION_MODIFY_PWD
																																																		: action.equals(ACTION_GET_SERVICE_LIST) ? ACTION_GET_SERVICE_LIST
																																																				: action.equals(ACTION_IS_BUY_SERVICE) ? ACTION_IS_BUY_SERVICE
																																																						: action.equals(GET_GET_SERVICE_PIRCE) ? GET_GET_SERVICE_PIRCE
																																																								: action.equals(GET_BIND_PHONE_INFO) ? GET_BIND_PHONE_INFO
																																																										: action.equals(ACTION_GET_SMS_VERITY_CODE) ? ACTION_GET_SMS_VERITY_CODE
																																																												: action.equals(ACTION_BIND_PHONE) ? ACTION_BIND_PHONE
																																																														: action.equals(ACTION_CHECK_SMS_VERITY_CODE) ? ACTION_CHECK_SMS_VERITY_CODE
																																																																: action.equals(ACTION_RESET_PSW) ? ACTION_RESET_PSW
																																																																		: action.equals(ACTION_GET_USER_ID_BY_PHONE) ? ACTION_GET_USER_ID_BY_PHONE
																																																																				: action.equals(Test) ? Test
																																																																						: super.getActionUrl(action);
	}
}
