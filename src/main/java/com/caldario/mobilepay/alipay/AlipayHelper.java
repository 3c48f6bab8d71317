/*
 * Turns an order into the quoted key=value string the Alipay SDK expects and appends the
 * server-made signature. PayTask runs on a new thread because its pay call blocks until the user
 * is done. The raw result is then parsed on the main thread and mapped to exactly one listener
 * callback.
 */
package com.caldario.mobilepay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.caldario.mobilepay.bean.OrderInfo;
import com.caldario.mobilepay.bean.PayDetail;

import java.net.URLEncoder;

/**
 * Builds the Alipay order string (signed by the server) and runs the payment off the main thread;
 * the outcome comes back on the main thread.
 */
public class AlipayHelper {
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";

	private final Activity activity;
	private final AlipayListener listener;

	public AlipayHelper(Activity activity, AlipayListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Each value is wrapped in double quotes and pairs are joined with &. total is inserted as
	 * given, so the caller must already have formatted the amount.
	 */
	public String getOrderInfo(OrderInfo order, PayDetail payDetail, String total) {
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + order.getRechargeNo() + "\""
				+ "&subject=\"" + payDetail.getName() + "\""
				+ "&body=\"" + payDetail.getName() + "\""
				+ "&total_fee=\"" + total + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	public void payAction(String orderInfo, String sign) {
		// The signature is URL-encoded and appended after all the signed fields, followed by
		// sign_type RSA.
		final String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign) + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			public void run() {
				final String result = new PayTask(activity).pay(payInfo, true);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						dispatch(result);
					}
				});
			}
		}).start();
	}

	/** resultStatus 9000 paid, 8000 waiting for confirmation, 6001 cancelled, others failed. */
	private void dispatch(String result) {
		String status = "";
		// Items look like resultStatus={9000}; the braces are stripped to keep 9000. If no item
		// matches, status stays empty and the final failure branch runs.
		for (String item : result.split(";")) {
			if (item.startsWith("resultStatus={")) {
				status = item.substring("resultStatus={".length(), item.lastIndexOf("}"));
			}
		}
		if ("9000".equals(status)) {
			listener.onAliPaySucc(result);
		} else if ("8000".equals(status)) {
			listener.onAliPaying("支付结果确认中");
		} else if ("6001".equals(status)) {
			listener.onAliPayFailure("您取消了支付");
		} else {
			listener.onAliPayFailure("支付失败");
		}
	}
}
