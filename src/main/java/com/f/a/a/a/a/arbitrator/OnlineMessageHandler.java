/*
 * Drives the online HTTP session's polling steps from handler messages, turning each check into an
 * HttpEvent posted to the engine's context. Message 3 polls the connection, 6 polls the upload
 * until it finishes, 5 polls for the server response, and 1 only asks for the result. Each poll
 * re-arms itself by sending the same code to service.handler after a delay. The retry and poll
 * counters live on the OnlineHttpEngine and are only incremented here. An error is always stored
 * with setError before its failure event is posted.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Message;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.MessageCallback;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class OnlineMessageHandler implements MessageCallback {

    /**
     * Shared engine whose context, handler, counters and stopped flag this callback reads and
     * updates.
     */
    final OnlineHttpEngine service;
    /**
     * Supplies the configuration whose max wait bounds the connect retries.
     */
    final OnlineHttpHost http;

    OnlineMessageHandler(OnlineHttpEngine service, OnlineHttpHost http) {
        this.service = service;
        this.http = http;
    }

    @Override
	public void onMessage(Message msg) {
		// Once the engine is stopped, delayed polls still queued are dropped here, so they neither
		// post events nor re-arm themselves.
		if (service.stopped) {
			Logger.LOGGER.warn("OnlineHttp",
                    "received message " + msg.what + " after handler stopped");
			return;
		}
		// An exception from the context is logged instead of thrown, and that poll chain ends
		// because nothing is re-sent.
		try {
			switch (msg.what) {
            case 1: {
                service.context.postEvent(HttpEvent.getResult);
                break;
            }
            case 3: {
                boolean connected;
                try {
                    // A throw from the connectivity check fails the connection at once with code
                    // -7, without retrying.
                    connected = service.context.isConnected();
                } catch (Exception x) {
                    ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                            -7, x);
                    service.context.setError(error);
                    service.context
                            .postEvent(HttpEvent.connectFailed);
                    break;
                }
                // Elapsed time is estimated as retryCount times 100 ms; with getMaxWaitMillis
                // 1000, counts 0 to 9 re-send message 3, and the check at 10 posts connectFailed
                // with "connect timeout 1000".
                if (connected) {
                    service.context
                            .postEvent(HttpEvent.connectOK);
                } else {
                    // retry every 100 ms until the configured wait time is used up
                    if (service.retryCount * 100 < http.getConfig()
                            .getMaxWaitMillis()) {
                        service.retryCount++;
                        service.handler.sendEmptyMessageDelayed(
                                3, 100);
                    } else {
                        ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                                -7, new RuntimeException(
                                "connect timeout " + service.retryCount
                                        * 100));
                        service.context.setError(error);
                        service.context
                                .postEvent(HttpEvent.connectFailed);
                    }
                }
                break;
            }
			case 6: {
                {
                    // A collection error is checked before a stored exception; either one posts
                    // sendVoiceFailed and skips the finished check.
                    ErrorInfo error = service.context.collectResults();
                    if (error != null) {
                        service.context.setError(error);
                        service.context
                                .postEvent(HttpEvent.sendVoiceFailed);
                        break;
                    }
                }
                {
                    ErrorInfo error = service.context.getException();
                    if (error != null) {
                        service.context.setError(error);
                        service.context
                                .postEvent(HttpEvent.sendVoiceFailed);
                        break;
                    }
                }
                // Until the context reports finished, message 6 is re-sent after 350 ms; only the
                // error checks above end the loop early.
                if (service.context.isFinished()) {
                    service.context.postEvent(HttpEvent.getResult);
                } else {
                    service.handler.sendEmptyMessageDelayed(6, 350);
                }
                break;
            }
            case 5: {
                if (service.context.checkResponse()) {
                    service.context.postEvent(HttpEvent.gotResult);
                } else {
                    // The wait passed to isTimeout is sentCount times 200 ms, so after three
                    // re-sends it asks about 600 ms; past the limit code -8 is stored and
                    // getResultFailed posted.
                    if (service.context
                            .isTimeout(service.sentCount * 200)) {
                        ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                                -8,
                                new RuntimeException("stop timeout in "
                                        + service.sentCount * 200));
                        service.context.setError(error);
                        service.context
                                .postEvent(HttpEvent.getResultFailed);
                    } else {
                        service.sentCount++;
                        service.handler
                                .sendEmptyMessageDelayed(5,
                                        200);
                    }
                }
                break;
            }
			default: {
                Logger.LOGGER.error("OnlineHttp", "unknown msg " + msg.what);
                break;
            }
			}
        } catch (Exception x) {
			Logger.LOGGER.error("OnlineHttp", "process message "
                    + msg.what, x);
		}
	}
	
}
