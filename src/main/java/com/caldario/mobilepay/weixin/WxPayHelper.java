/*
 * Process-wide singleton around the WeChat API. initPay must run first to set the listener and
 * register the app id; sendReq then starts the payment from an OrderInfo. The WeChat callback only
 * stores its BaseResp. The pay screen pulls it through onResumeResultData, and release drops both
 * the listener and any stored answer.
 */
package com.caldario.mobilepay.weixin;

import android.app.Activity;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilepay.bean.OrderInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat payment and hands its result to the pay screen. WeChat answers through
 * WXPayEntryActivity, which may finish before the pay screen is back, so the answer is kept and
 * delivered in onResumeResultData().
 */
public class WxPayHelper {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static WxPayHelper instance;

	private IWXAPI api;
	private String appId;
	private WxPayListener listener;
	private BaseResp pendingResp;

	public static WxPayHelper getInstance() {
		if (instance == null) {
			instance = new WxPayHelper();
		}
		return instance;
	}

	public void initPay(Activity activity, WxPayListener listener, String appId) {
		this.listener = listener;
		this.appId = appId;
		api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
		api.registerApp(appId);
	}

	public boolean isWXAppInstalled() {
		// False before initPay, since api is still null then.
		return api != null && api.isWXAppInstalled();
	}

	public IWXAPI getIWXAPI() {
		return api;
	}

	public void sendReq(OrderInfo order) {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = order.getPartnerId();
		req.prepayId = order.getPrepayId();
		req.packageValue = order.getPackageValue();
		req.nonceStr = order.getNonceStr();
		req.timeStamp = order.getTimeStamp();
		req.sign = order.getSign();
		// A failure is reported when initPay has not run or the SDK refuses the request. A
		// successful send reports nothing; the answer arrives later through dealWithWeixinOnResp.
		if ((api == null || !api.sendReq(req)) && listener != null) {
			listener.onWXPayFailure(-1, "调起微信支付失败");
		}
	}

	public void dealWithWeixinOnResp(BaseReq req) {
		CWLog.d("PayRequest", "weixin req:" + req.getType());
	}

	public void dealWithWeixinOnResp(BaseResp resp) {
		// A newer answer replaces one not yet delivered.
		pendingResp = resp;
	}

	/** Delivers a kept WeChat answer once. */
	public void onResumeResultData() {
		BaseResp resp = pendingResp;
		// With no listener set, the answer stays kept until a later call finds one.
		if (resp == null || listener == null) {
			return;
		}
		// Cleared before the callback, so a second resume cannot deliver the same answer again.
		pendingResp = null;
		if (resp.errCode == BaseResp.ERR_OK) {
			listener.onWXPaySucc(String.valueOf(resp.errCode));
		} else if (resp.errCode == BaseResp.ERR_USER_CANCEL) {
			listener.onWXPayCencel();
		} else {
			listener.onWXPayFailure(resp.errCode, resp.errStr);
		}
	}

	public void release() {
		listener = null;
		pendingResp = null;
	}
}
