package com.caldario.mobilelib.activity;

import com.caldario.libs.utils.volley.BaseRequest;

/**
 * Action table of the common requests: their REQUEST_ACTION is already the full URL.
 */
public class CommonAction implements BaseRequest.CWAction {

	@Override
	public String getActionUrl(String actionName) {
		return actionName;
	}
}
