// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat is never installed
// here: requests are refused, and an intent handed back to the app is answered as cancelled by the
// user (a SendAuth.Resp for command type 1, a PayResp otherwise).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                BaseResp resp = intent.getIntExtra("_wxapi_command_type", 0) == 1
                        ? new SendAuth.Resp() : new PayResp();
                resp.errCode = BaseResp.ERR_USER_CANCEL;
                resp.errStr = "用户取消";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
