/*
 * Receives WeChat SDK callbacks when control returns to the app and passes each request and
 * response to the shared LoginController singleton. The incoming intent is handed to that
 * controller's API object in onCreate, and again in onNewIntent when the running activity is
 * reused. Once a response is forwarded, the activity closes itself.
 */
package com.caldario.eqlianenglish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.epaper.modules.otherlogin.LoginController;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private LoginController loginManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginManager = LoginController.getInstance();
		loginManager.getWxApi().handleIntent(getIntent(),this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so that later getIntent calls see this one instead of the
		// launch intent.
		setIntent(intent);
		loginManager.getWxApi().handleIntent(intent,this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		loginManager.onWxReq(baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		loginManager.onWxResp(baseResp);
		finish();
	}
}
