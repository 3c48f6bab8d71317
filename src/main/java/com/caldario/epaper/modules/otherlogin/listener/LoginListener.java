package com.caldario.epaper.modules.otherlogin.listener;

import com.caldario.epaper.modules.otherlogin.LoginType;

/**
 * Outcome of a third-party login: the QQ token (QQLoginParam) or the WeChat answer
 * (SendAuth.Resp) on completion, or an error or cancel.
 */
public interface LoginListener {
    void onLoginComplete(LoginType loginType, Object params);

    void onLoginError(LoginType loginType, int errCode, String errorMessage);

    void onLoginCancel();
}
