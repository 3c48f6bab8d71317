/*
 * Delivers a finished session's outcome to the listener on its own thread, using the values
 * ArbitratorStop copied before teardown. It first closes the host, then calls exactly one
 * callback. A non-empty result comes first; otherwise a non-empty session id is reported with the
 * flag true and no host name; otherwise onError receives the stored error info and code.
 */
package com.f.a.a.a.a.arbitrator;

import android.text.TextUtils;

import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.Listener;
import com.lorsano.engine.StopReason;

class StopTask implements Runnable {
    final String result;
    final Listener listener;
    final String hostName;
    final StopReason trigger;
    final String sessionId;
    final ErrorInfo errorInfo;
    final ErrorCode errorCode;
    final ArbitratorStop stop;

    StopTask(ArbitratorStop stop, String result, Listener listener, String hostName, StopReason trigger, String sessionId, ErrorInfo errorInfo, ErrorCode errorCode) {
        this.stop = stop;
        this.result = result;
        this.listener = listener;
        this.hostName = hostName;
        this.trigger = trigger;
        this.sessionId = sessionId;
        this.errorInfo = errorInfo;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        stop.host.close();

        // For example, a result of "" with session id "s1" takes the second branch, and both empty
        // fall through to onError.
        if (!TextUtils.isEmpty(result)) {
            listener.onStop(stop.host, result, false, hostName, trigger);
        } else if (!TextUtils.isEmpty(sessionId)) {
            listener.onStop(stop.host, sessionId, true, null, trigger);
        } else {
            listener.onError(stop.host, errorInfo, errorCode);
        }
    }
}
