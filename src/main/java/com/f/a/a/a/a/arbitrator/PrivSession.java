package com.f.a.a.a.a.arbitrator;

import android.os.Handler;
import android.util.Log;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.speech.client.sdk.engine.core.util.ByteIo;
import com.speech.client.sdk.engine.core.util.Logger;

import java.util.HashMap;

import lib.fsm.core.base.Fsm;
import lib.fsm.core.base.StateMachine;
import lib.fsm.core.base.Transition;

/**
 * Drives one DNS, connect, start, send and result exchange through a state machine whose steps are
 * timed by messages on handler.
 */
public class PrivSession {
    public static PrivSession instance;
    Handler handler;
    boolean stopped = false;
    /**
     * Poll counters. Each one multiplied by its message delay gives the elapsed wait used by the
     * timeout checks.
     */
    int dnsPolls = 0;
    int connectPolls = 0;
    int startPolls = 0;
    int stopPolls = 0;
    private String host;
    int port;
    PrivSocketSession session;
    StateMachine<PrivSocketSession> stateMachine;

    public void handleExternalEvent(PrivExternalEvent event, HashMap<String, Object> params) {
        // After stop() or the stopped state, external events are dropped.
        if (this.stopped) {
            Logger.log.debug("OnlinePriv", "ignore evternal event:" + event);
            return;
        }
        Logger.log.debug("OnlinePriv", "to handle evternal event:" + event);
        if (PrivExternalEvent.eGetResult.equals(event)) {
            // finished is set before getResult is posted, so the message-7 loop ends.
            this.session.setFinished(true);
            this.session.postEvent(PrivEvent.getResult);
            return;
        }
        Logger.log.error("OnlinePriv", "unhandled event:" + event);
    }

    public void stop() {
        this.stopped = true;
        this.session.close();
    }

    public PrivSession(OnlineHttpHost config, String host, int port) {
        Log.i("OnlinePriv", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        this.host = host;
        this.port = port;
        // instance always points at the most recently constructed session.
        instance = this;
        this.handler = config.createHandler(getClass().getSimpleName(), new PrivMessageHandler(this, port, config));
        try {
            this.session = new PrivSocketSession(this.host, this.port);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo(ErrorKind.Device, -1003, e);
            Arbitrator.instance.handleExternalEvent(ExternalEvent2.exOnlinePrivError_other, ByteIo.toMap(errorInfo, "error"));
            return;
        }
        // A linear chain: dnsing, connecting, starting, sendingVoice, gettingResult. Each stage's
        // failure event, and gotResult, finish at stopped.
        this.stateMachine = Fsm.initial(PrivState.dnsing).then(new Transition[]{Fsm.on(PrivEvent.dnsOK).goTo(PrivState.connecting).then(Fsm.on(PrivEvent.connectOK).goTo(PrivState.starting).then(Fsm.on(PrivEvent.startOK).goTo(PrivState.sendingVoice).then(Fsm.on(PrivEvent.getResult).goTo(PrivState.gettingResult).then(Fsm.on(PrivEvent.gotResult).finishAt(PrivState.stopped), Fsm.on(PrivEvent.getResultFailed).finishAt(PrivState.stopped)), Fsm.on(PrivEvent.sendVoiceFailed).finishAt(PrivState.stopped)), Fsm.on(PrivEvent.startFailed).finishAt(PrivState.stopped)), Fsm.on(PrivEvent.connectFailed).finishAt(PrivState.stopped)), Fsm.on(PrivEvent.dnsFailed).finishAt(PrivState.stopped)});
        this.stateMachine.onEnter(PrivState.dnsing, new PrivDnsAction(this));
        this.stateMachine.onEnter(PrivState.connecting, new PrivConnectAction(this));
        this.stateMachine.onEnter(PrivState.starting, new PrivStartAction(this, config));
        this.stateMachine.onEnter(PrivState.sendingVoice, new PrivSendVoiceAction(this));
        this.stateMachine.onEnter(PrivState.gettingResult, new PrivGetResultAction(this));
        this.stateMachine.onEnter(PrivState.stopped, new PrivStoppedAction(this));
        // All entry actions are attached before the machine is started.
        this.stateMachine.start(this.session);
    }
}
