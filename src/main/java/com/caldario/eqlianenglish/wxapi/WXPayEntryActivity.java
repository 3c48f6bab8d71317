/*
 * Receives WeChat SDK callbacks and forwards both requests and responses to dealWithWeixinOnResp
 * on the shared WxPayHelper singleton. The intent is parsed through the helper's IWXAPI in
 * onCreate, and again in onNewIntent for a reused instance after storing the new intent. The
 * activity finishes once a response is handled.
 */
package com.caldario.eqlianenglish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.mobilepay.weixin.WxPayHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private WxPayHelper payHelper;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payHelper = WxPayHelper.getInstance();
		payHelper.getIWXAPI().handleIntent(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		payHelper.getIWXAPI().handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		payHelper.dealWithWeixinOnResp(req);
	}

	@Override
	public void onResp(BaseResp resp) {
		payHelper.dealWithWeixinOnResp(resp);
		finish();
	}
}
