/*
 * Holds the payment service's request URLs and acts as a whitelist for them: getActionUrl passes a
 * URL through only when it matches one of the nine listed endpoints.
 */
package com.caldario.mobilepay.util;

import com.caldario.libs.utils.volley.BaseRequest.CWAction;

public class MPAction implements CWAction {

	/**
	 * Most endpoints are built on this base, so changing it moves them all; the two full URLs
	 * below do not use it.
	 */
	public static final String HOST = "http://api.payservice.example";
	public static final String USER_BALANCE = HOST + "/v2/pay/user/Balance";
	public static final String PASSWORD_VERIFY = HOST
			+ "/v2/pay/service/VerifyUserPayPassword";
	// 银联接口
	public static final String CW_TN_URL = "https://gateway.service.example/UnionPay/purchase";
	public static final String UNION_PAY_QUERY = "http://mobilepay.paysdk.example/UnionPay/query";
	public static final String GET_UNIFIED_ORDER = HOST
			+ "/v2/pay/PayRecharge/PurchaseUserPayInRecord";
	public static final String GET_WEIXIN_UNIFIED_ORDER = HOST
			+ "/v2/pay/PayRecharge/GetWeixinUnifiedOrder";
	public static final String GET_INSERT_USER_PAY_IN_RECORD = HOST
			+ "/v2/pay/PayRecharge/InsertUserPayInRecord";
	public static final String GET_ALIPAY_MOBILE_SIGN = HOST
			+ "/v2/pay/PayRecharge/GetAlipayMobileSign";
	public static final String GET_GET_RECHARGE_INFO = HOST
			+ "/v2/pay/User/GetRechargeInfo";

	@Override
	public String getActionUrl(String actionUrl) {

		// The match ignores case, so a URL that differs only in letter case still passes. A null
		// actionUrl throws NullPointerException here.
		if (actionUrl.equalsIgnoreCase(MPAction.USER_BALANCE)
				|| actionUrl.equalsIgnoreCase(MPAction.PASSWORD_VERIFY)
				|| actionUrl.equalsIgnoreCase(MPAction.CW_TN_URL)
				|| actionUrl.equalsIgnoreCase(MPAction.UNION_PAY_QUERY)
				|| actionUrl.equalsIgnoreCase(MPAction.GET_WEIXIN_UNIFIED_ORDER)
				|| actionUrl
						.equalsIgnoreCase(MPAction.GET_INSERT_USER_PAY_IN_RECORD)
				|| actionUrl.equalsIgnoreCase(MPAction.GET_ALIPAY_MOBILE_SIGN)
				|| actionUrl.equalsIgnoreCase(MPAction.GET_GET_RECHARGE_INFO)
				|| actionUrl.equalsIgnoreCase(MPAction.GET_UNIFIED_ORDER)) {
			// The caller's string is returned as passed, not the constant it matched.
			return actionUrl;
		}
		// Any unlisted URL, including HOST itself, gives null, so each new endpoint constant must
		// also be added to this check.
		return null;
	}

}
