package com.f.a.a.a.a.arbitrator;

import android.os.Handler;

import a.a.a.a.a.a_2;
import a.a.a.a.e;
import a.a.a.a.n;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.EventArgs;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

/**
 * HTTP recognition engine. The latest instance is kept in the static field.
 */
public class OnlineHttpEngine {
    public static OnlineHttpEngine instance;
    Handler handler;
    HttpSession context;
    a_2<HttpSession> stateMachine;

    public OnlineHttpEngine(OnlineHttpHost host, String httpHost) {
        android.util.Log.i("OnlineHttp", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        instance = this;
        handler = host.createHandler(getClass().getSimpleName(), new OnlineMessageHandler(this, host));

        // On failure the error is reported as Device -1003 and the constructor returns. context
        // and stateMachine stay null, while instance and handler are already set.
        try {
            context = new HttpSession();
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(ErrorKind.Device, -1003, e);
            Arbitrator.instance.handleExternalEvent(ExternalEvent2.exOnlineHttpError, EventArgs.of(error, "error"));
            return;
        }
        stateMachine = e.a(HttpState.connecting).
                a(new n[]{
                        e.a(HttpEvent.connectOK).a(HttpState.sendingVoice).a(
                                e.a(HttpEvent.getResult).a(HttpState.gettingResult).a(
                                        e.a(HttpEvent.gotResult).b(HttpState.stopped),
                                        e.a(HttpEvent.getResultFailed).b(HttpState.stopped)),//stop on error
                                e.a(HttpEvent.sendVoiceFailed).b(HttpState.stopped)//stop on error.
                        ),
                        e.a(HttpEvent.connectFailed).b(HttpState.stopped),
                });

        stateMachine.a(HttpState.connecting, new HttpConnectAction(this, httpHost, host));
        stateMachine.a(HttpState.sendingVoice, new HttpSendVoiceAction(this));
        stateMachine.a(HttpState.gettingResult, new HttpGetResultAction(this));
        stateMachine.a(HttpState.stopped, new HttpStoppedAction(this));
        stateMachine.a(context);
    }

    boolean stopped = false;
    int retryCount = 0;
    int sentCount = 0;

    public void handleExternalEvent(ExternalEvent event, HashMap<String, Object> args) {
        // Events that arrive after stop are dropped.
        if (stopped) return;
        Logger.instance.info("OnlineHttp", "to handle external event:" + event);
        if (ExternalEvent.eGetResult.equals(event)) {
            // finished is set before getResult is fired, so whatever handles that event already
            // sees the voice as complete.
            context.setFinished(true);
            context.a(HttpEvent.getResult);
        } else {
            Logger.instance.warn("OnlineHttp", "unhandled event:" + event);
        }
    }

    public void stop() {
        // Raised before the session is closed, so later external events are ignored.
        stopped = true;
        context.close();
    }
}
