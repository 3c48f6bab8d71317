package com.caldario.epaper.modules.otherlogin.listener;

import com.caldario.epaper.modules.otherlogin.LoginType;

/**
 * Told when the third-party app has authorised the user.
 */
public interface LoginCallback {
    void authSuccess(LoginType loginType);
}
