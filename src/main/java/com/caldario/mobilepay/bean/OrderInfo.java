/*
 * Serializable holder of a recharge order, exposed read-only through getters. AlipayHelper uses
 * rechargeNo as out_trade_no, and WxPayHelper.sendReq copies the WeChat fields into a PayReq.
 */
package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * A recharge order made by PurchaseUserPayInRecord, with what each pay channel needs.
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String rechargeNo;
	/** UnionPay transaction number. */
	private String tn;
	/** WeChat prepay fields. */
	private String appId;
	/**
	 * Copied one-to-one into PayReq by WxPayHelper.sendReq. The appId used there comes from
	 * initPay, not from this object.
	 */
	private String partnerId;
	private String prepayId;
	private String packageValue;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	public String getRechargeNo() {
		return rechargeNo;
	}

	public String getTn() {
		return tn;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}
