package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * OAuth token returned by the token endpoint (keys as in the OAuth 2.0 answer).
 */
public class MCToken implements Serializable {
	private static final long serialVersionUID = 1L;
	private String access_token;
	private String token_type;
	private String refresh_token;
	private long expires_in;
	private String openid;

	public String getAccessToken() {
		return access_token;
	}

	public String getTokenType() {
		return token_type;
	}

	public String getRefreshToken() {
		return refresh_token;
	}

	public long getExpiresIn() {
		return expires_in;
	}

	public String getOpenId() {
		return openid;
	}
}
