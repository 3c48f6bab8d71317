/*
 * Runs one HTTP recognition session as a state machine: connecting, then sendingVoice, then
 * gettingResult, then stopped, where a connect, send or result failure also leads to stopped. The
 * constructor stores the static instance and creates the handler, then builds the HttpSession. If
 * building it throws, the constructor reports a Device error with code -1003 to the arbitrator and
 * returns with no state machine and a null context. Otherwise it starts the flow on the calling
 * thread with its entry actions. An external eGetResult marks the session finished and posts
 * getResult; stop closes the session.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Handler;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.SyncExecutor;
import au.com.ds.ef.Transition;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

public class OnlineHttpEngine {
    public static OnlineHttpEngine instance;
    Handler handler;
    HttpSession context;
    EasyFlow<HttpSession> stateMachine;

    public OnlineHttpEngine(OnlineHttpHost host, String httpHost) {
        android.util.Log.i("OnlineHttp", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        instance = this;
        handler = host.createHandler(getClass().getSimpleName(), new OnlineMessageHandler(this, host));

        try {
            // instance and handler are already set if this throws, which is why
            // handleExternalEvent and stop both check context for null.
            context = new HttpSession();
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(ErrorKind.Device, -1003, e);
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlineHttpError, ByteIo.toMap(error, "error"));
            return;
        }
        // getResult is accepted only in sendingVoice. gotResult and getResultFailed are accepted
        // only in gettingResult, and every failure path ends in stopped.
        stateMachine = FlowBuilder.from(HttpState.connecting).
                transit(new Transition[]{
                        FlowBuilder.on(HttpEvent.connectOK).to(HttpState.sendingVoice).transit(
                                FlowBuilder.on(HttpEvent.getResult).to(HttpState.gettingResult).transit(
                                        FlowBuilder.on(HttpEvent.gotResult).finish(HttpState.stopped),
                                        FlowBuilder.on(HttpEvent.getResultFailed).finish(HttpState.stopped)),//stop on error
                                FlowBuilder.on(HttpEvent.sendVoiceFailed).finish(HttpState.stopped)//stop on error.
                        ),
                        FlowBuilder.on(HttpEvent.connectFailed).finish(HttpState.stopped),
                });

        stateMachine.whenEnter(HttpState.connecting, new HttpConnectAction(this, httpHost, host));
        stateMachine.whenEnter(HttpState.sendingVoice, new HttpSendVoiceAction(this));
        stateMachine.whenEnter(HttpState.gettingResult, new HttpGetResultAction(this));
        stateMachine.whenEnter(HttpState.stopped, new HttpStoppedAction(this));
        stateMachine.executor(new SyncExecutor());
        stateMachine.start(context);
    }

    boolean stopped = false;
    int retryCount = 0;
    int sentCount = 0;

    public void handleExternalEvent(HttpExternalEvent event, HashMap<String, Object> args) {
        // A null context means the constructor failed, so the event is dropped.
        if (stopped || context == null) return;
        Logger.instance.info("OnlineHttp", "to handle external event:" + event);
        if (HttpExternalEvent.eGetResult.equals(event)) {
            context.setFinished(true);
            context.postEvent(HttpEvent.getResult);
        } else {
            Logger.instance.warn("OnlineHttp", "unhandled event:" + event);
        }
    }

    public void stop() {
        stopped = true;
        if (context != null) context.close();
    }
}
