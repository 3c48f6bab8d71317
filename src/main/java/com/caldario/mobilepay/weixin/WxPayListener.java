package com.caldario.mobilepay.weixin;

/**
 * Outcome of a WeChat payment.
 */
public interface WxPayListener {
	void onWXPaySucc(String result);

	void onWXPaying(String result);

	void onWXPayFailure(int errCode, String errStr);

	void onWXPayCencel();
}
