/*
 * Maps a server error code or a Volley transport failure to a Chinese message for the user.
 */
package com.caldario.mobilelib.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.caldario.mobilelib.bean.FaultInfo;

/**
 * Turns a failed request into the message shown to the user.
 */
public class ErrorMsgReflectManager {

	public static String getErrorMsgByErrorCode(int errorCode) {
		// Only these codes have fixed messages, and every other code falls through to default.
		switch (errorCode) {
		case 110006:
			return "账号不存在";
		case 1008:
		// Two different codes share the same message.
		case 10004:
			return "密码错误";
		case 60002:
			return "未绑定手机号";
		default:
			// The code is kept in the text, so code 42 yields the generic failure message ending
			// in 42.
			return "请求失败（错误码：" + errorCode + "）";
		}
	}

	public static String getErrorMsgByErrorCode(FaultInfo fault) {
		// A null fault or a null error matches no branch and gets the final generic message.
		Object error = fault == null ? null : fault.getError();
		// The first type that matches decides the message.
		if (error instanceof NoConnectionError) {
			return "网络连接不可用，请检查网络";
		} else if (error instanceof TimeoutError) {
			return "网络连接超时，请稍后重试";
		} else if (error instanceof AuthFailureError) {
			return "登录已过期，请重新登录";
		} else if (error instanceof ServerError) {
			return "服务器异常，请稍后重试";
		}
		return "请求失败，请稍后重试";
	}
}
