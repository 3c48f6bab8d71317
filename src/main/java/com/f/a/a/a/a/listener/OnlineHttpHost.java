/*
 * Extends Engine with what the online HTTP flow needs: handler creation, connect and close,
 * configuration, and session, token, host and URL accessors.
 */
package com.f.a.a.a.a.listener;

import android.os.Handler;

import com.lorsano.engine.Engine;
import com.lorsano.engine.EvalOptions;
import com.lorsano.engine.Listener;

public interface OnlineHttpHost extends Engine {
	Handler createHandler(String name, MessageCallback callback);
	
	void connect();
	
	EvalOptions getConfig();

	String getUrl();

    String getSessionId();

    String getToken();

    String getHost();

    int getRetryCount();

    Listener getResponse();

    void close();
}
