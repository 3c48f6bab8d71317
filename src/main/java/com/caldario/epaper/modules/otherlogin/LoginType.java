package com.caldario.epaper.modules.otherlogin;

/**
 * The third-party accounts a user can log in with.
 */
public enum LoginType {
    QQ, WEIXIN
}
