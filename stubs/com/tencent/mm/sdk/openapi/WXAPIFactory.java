// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat takes every request,
// and the user always backs out: it answers through the app's <package>.wxapi entry screen
// (WXEntryActivity for a login, WXPayEntryActivity for a payment), where handleIntent reports
// "cancelled by the user" (a SendAuth.Resp for command type 1, a PayResp otherwise).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            // Fixed true in this stub, whereas the WeChat SDK checks whether the WeChat app is
            // actually installed.
            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                String entry = req.getType() == 1 ? ".wxapi.WXEntryActivity" : ".wxapi.WXPayEntryActivity";
                try {
                    ActivityInfo[] activities = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                    for (ActivityInfo a : activities == null ? new ActivityInfo[0] : activities) {
                        if (a.name.endsWith(entry)) {
                            Intent answer = new Intent();
                            answer.setClassName(context.getPackageName(), a.name);
                            answer.putExtra("_wxapi_command_type", req.getType());
                            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(answer);
                            return true;
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                // The WeChat SDK reads WeChat's real reply from the intent, but this stub ignores
                // every extra except the command type.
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
