/*
 * Holds the three values read from QQ's login response. The controller fills them with optString,
 * so a missing value arrives as an empty string, and with no setters the object never changes
 * after construction.
 */
package com.caldario.epaper.modules.otherlogin.bean;

/**
 * The token QQ hands back after a login (openid, access_token, expires_in).
 */
public class QQLoginParam {
    private String openid;
    private String access_token;
    private String expires_in;

    public QQLoginParam(String openid, String access_token, String expires_in) {
        this.openid = openid;
        this.access_token = access_token;
        this.expires_in = expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
