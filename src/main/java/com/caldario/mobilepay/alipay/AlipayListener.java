package com.caldario.mobilepay.alipay;

/**
 * Outcome of an Alipay payment.
 */
public interface AlipayListener {
	void onAliPaySucc(String result);

	void onAliPaying(String result);

	void onAliPayFailure(String result);

	void onAliPayErr(int errCode, String errStr);
}
