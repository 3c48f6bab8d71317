/*
 * Owns one private-socket recognition run. The constructor wires an Android handler to
 * PrivMessageHandler, opens a PrivSocketSession for the host and port, and builds an EasyFlow
 * machine. The machine runs dnsing, connecting, starting, sendingVoice, gettingResult and stopped
 * in that order, and every failure event finishes in stopped. The actions and the message handler
 * share this object's handler, poll counters and stopped flag. Callers reach it through the static
 * instance, pass eGetResult through handleExternalEvent, and end it with stop.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Handler;
import android.util.Log;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.SyncExecutor;
import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.Transition;

public class PrivSession {
    /**
     * Assigned in the constructor before the socket session is made, so it points at the newest
     * object even when construction fails.
     */
    public static PrivSession instance;
    Handler handler;
    /**
     * Set by stop and by PrivStoppedAction; once true, both handleExternalEvent and
     * PrivMessageHandler ignore input.
     */
    boolean stopped = false;
    /**
     * Retry counters for PrivMessageHandler's poll loops; each new PrivSession starts them at
     * zero.
     */
    int dnsPolls = 0;
    int connectPolls = 0;
    int startPolls = 0;
    int stopPolls = 0;
    private String host;
    int port;
    PrivSocketSession session;
    EasyFlow<PrivSocketSession> stateMachine;

    public void handleExternalEvent(PrivExternalEvent event, HashMap<String, Object> params) {
        // session stays null when the socket session could not be created, so events are dropped
        // in that case as well as after stop.
        if (this.stopped || this.session == null) {
            Logger.log.debug("OnlinePriv", "ignore evternal event:" + event);
            return;
        }
        Logger.log.debug("OnlinePriv", "to handle evternal event:" + event);
        if (PrivExternalEvent.eGetResult.equals(event)) {
            // finished is set before getResult is posted, so PrivGetResultAction skips posting
            // message 7 and any pending message 7 stops re-posting.
            this.session.setFinished(true);
            this.session.postEvent(PrivEvent.getResult);
            return;
        }
        Logger.log.error("OnlinePriv", "unhandled event:" + event);
    }

    public void stop() {
        this.stopped = true;
        if (this.session != null) this.session.close();
    }

    public PrivSession(OnlineHttpHost config, String host, int port) {
        Log.i("OnlinePriv", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        this.host = host;
        this.port = port;
        instance = this;
        // The handler exists before the machine starts, because the first entry action may already
        // post to it.
        this.handler = config.createHandler(getClass().getSimpleName(), new PrivMessageHandler(this, port, config));
        try {
            this.session = new PrivSocketSession(this.host, this.port);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo(ErrorKind.Device, -1003, e);
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOnlinePrivError_other, ByteIo.toMap(errorInfo, "error"));
            return;
        }
        this.stateMachine = FlowBuilder.from(PrivState.dnsing).transit(new Transition[]{FlowBuilder.on(PrivEvent.dnsOK).to(PrivState.connecting).transit(FlowBuilder.on(PrivEvent.connectOK).to(PrivState.starting).transit(FlowBuilder.on(PrivEvent.startOK).to(PrivState.sendingVoice).transit(FlowBuilder.on(PrivEvent.getResult).to(PrivState.gettingResult).transit(FlowBuilder.on(PrivEvent.gotResult).finish(PrivState.stopped), FlowBuilder.on(PrivEvent.getResultFailed).finish(PrivState.stopped)), FlowBuilder.on(PrivEvent.sendVoiceFailed).finish(PrivState.stopped)), FlowBuilder.on(PrivEvent.startFailed).finish(PrivState.stopped)), FlowBuilder.on(PrivEvent.connectFailed).finish(PrivState.stopped)), FlowBuilder.on(PrivEvent.dnsFailed).finish(PrivState.stopped)});
        this.stateMachine.whenEnter(PrivState.dnsing, new PrivDnsAction(this));
        this.stateMachine.whenEnter(PrivState.connecting, new PrivConnectAction(this));
        this.stateMachine.whenEnter(PrivState.starting, new PrivStartAction(this, config));
        this.stateMachine.whenEnter(PrivState.sendingVoice, new PrivSendVoiceAction(this));
        this.stateMachine.whenEnter(PrivState.gettingResult, new PrivGetResultAction(this));
        this.stateMachine.whenEnter(PrivState.stopped, new PrivStoppedAction(this));
        // With SyncExecutor, start runs the dnsing entry action within this constructor, so the
        // first poll message may already be queued when it returns.
        this.stateMachine.executor(new SyncExecutor());
        this.stateMachine.start(this.session);
    }
}
