/*
 * Wraps the QQ and WeChat SDKs behind one process-wide instance that the login screen drives. init
 * must run first: it stores the screen and its two listeners, and builds the WeChat API and the
 * Tencent client from manifest meta-data. QQ results arrive at the shared qqListener, either
 * straight from the SDK or through onActivityResult. WeChat results come in through onWxResp. On
 * success both paths call authSuccess on the callback before reporting to the listener, and
 * onDestroy clears the screen and both listeners.
 */
package com.caldario.epaper.modules.otherlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.caldario.epaper.modules.otherlogin.bean.QQLoginParam;
import com.caldario.epaper.modules.otherlogin.listener.LoginCallback;
import com.caldario.epaper.modules.otherlogin.listener.LoginListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Logs in with QQ or WeChat for the login screen. The app ids come from the manifest meta-data
 * QQ_APP_ID and Weixin_PAY_APP_ID. WeChat answers arrive through wxapi.WXEntryActivity.
 */
public class LoginController {
    /**
     * Lazily created by getInstance and kept for the life of the process, so the screen and
     * listeners set by init stay referenced until onDestroy clears them.
     */
    private static LoginController instance;

    private Activity activity;
    private LoginCallback callback;
    private LoginListener listener;
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * One listener object serves both tencent.login and onActivityResult, so QQ's answer ends up
     * here whichever route delivers it.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The cast assumes the QQ SDK completes with a JSONObject. optString gives an empty
            // string rather than null for a missing key.
            JSONObject json = (JSONObject) response;
            if (callback != null) {
                callback.authSuccess(LoginType.QQ);
            }
            if (listener != null) {
                listener.onLoginComplete(LoginType.QQ, new QQLoginParam(json.optString("openid"),
                        json.optString("access_token"), json.optString("expires_in")));
            }
        }

        @Override
        public void onError(UiError error) {
            if (listener != null) {
                listener.onLoginError(LoginType.QQ, error.errorCode, error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onLoginCancel();
            }
        }
    };

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized LoginController getInstance() {
        if (instance == null) {
            instance = new LoginController();
        }
        return instance;
    }

    public void init(Activity activity, LoginCallback callback, LoginListener listener) {
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
        // The same meta-data value is read twice, once to create the API and once to register it.
        // A missing key makes metaData return null.
        wxApi = WXAPIFactory.createWXAPI(activity, metaData(activity, "Weixin_PAY_APP_ID"));
        wxApi.registerApp(metaData(activity, "Weixin_PAY_APP_ID"));
        tencent = Tencent.createInstance(metaData(activity, "QQ_APP_ID"), activity.getApplicationContext());
    }

    /**
     * Reads a string from the application's manifest meta-data. It returns null when there is no
     * meta-data block, when the key is absent or not a string, or when the package lookup fails.
     */
    private static String metaData(Activity activity, String key) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Starts the QQ login; with force the user is asked again even when QQ remembers him. */
    public void loginByQQ(boolean force) {
        // Logging out first discards QQ's cached session, so the authorisation page is shown
        // again.
        if (force) {
            tencent.logout(activity);
        }
        tencent.login(activity, "all", qqListener);
    }

    public void loginByWeixin() {
        // Without the WeChat app no request can be sent, so the error is reported at once with
        // code -1.
        if (!wxApi.isWXAppInstalled()) {
            listener.onLoginError(LoginType.WEIXIN, -1, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "epaper_login";
        // sendReq returning false means the request did not reach WeChat. Code -1 is used here as
        // well, so only the message tells the two failures apart.
        if (!wxApi.sendReq(req)) {
            listener.onLoginError(LoginType.WEIXIN, -1, "微信登录请求失败");
        }
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void onWxReq(BaseReq req) {
    }

    public void onWxResp(BaseResp resp) {
        // Only authorisation answers are handled, and nothing is reported once onDestroy has
        // cleared the listener.
        if (!(resp instanceof SendAuth.Resp) || listener == null) {
            return;
        }
        // On success the whole SendAuth.Resp is passed on for the listener to read. A user cancel
        // maps to onLoginCancel, and every other errCode maps to onLoginError with the SDK's code
        // and text.
        if (resp.errCode == BaseResp.ERR_OK) {
            if (callback != null) {
                callback.authSuccess(LoginType.WEIXIN);
            }
            listener.onLoginComplete(LoginType.WEIXIN, resp);
        } else if (resp.errCode == BaseResp.ERR_USER_CANCEL) {
            listener.onLoginCancel();
        } else {
            listener.onLoginError(LoginType.WEIXIN, resp.errCode, resp.errStr);
        }
    }

    /** Hands QQ's activity result to the QQ SDK, which then calls the login listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before init there is no Tencent client, and the result is ignored.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    public void onResume() {
    }

    /** Drops the login screen, so the controller does not keep it after it is gone. */
    public void onDestroy() {
        // wxApi and tencent are kept, so a later init replaces them.
        activity = null;
        callback = null;
        listener = null;
    }
}
