/*
 * Runs offline recognition as a small state machine: running, then waittingResult, then stopped,
 * where error can end the flow from either non-final state. The constructor stores the engine as
 * the static instance and creates a handler whose messages go to OfflineMessageHandler. It then
 * starts the flow, so OfflineRunningAction has created the client by the time the constructor
 * returns. An external eGetResult moves the flow to waiting; stop marks the engine stopped and
 * releases the client, after which external events and handler messages are dropped.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Handler;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.SyncExecutor;
import au.com.ds.ef.Transition;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

public class OfflineEngine {
    public static OfflineEngine instance;
    Handler handler;
    OfflineContext context;
    EasyFlow<OfflineContext> stateMachine;

    public OfflineEngine(OnlineHttpHost host) {
        android.util.Log.i("OfflineEngine", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        instance = this;
        handler = host.createHandler(getClass().getSimpleName(), new OfflineMessageHandler(this));

        context = new OfflineContext();
        // Only running and waittingResult have outgoing transitions. gotResult is accepted only
        // while waiting, and stopped is final.
        stateMachine = FlowBuilder.from(OfflineState.running).transit(
                new Transition[]{

                        FlowBuilder.on(OfflineEvent.error).finish(OfflineState.stopped),
                        FlowBuilder.on(OfflineEvent.getResult).to(OfflineState.waittingResult).transit(

                                FlowBuilder.on(OfflineEvent.error).finish(OfflineState.stopped),
                                FlowBuilder.on(OfflineEvent.gotResult).finish(OfflineState.stopped)
                        )
                }
        );

        stateMachine.whenEnter(OfflineState.running, new OfflineRunningAction(this, host));
        stateMachine.whenEnter(OfflineState.waittingResult, new OfflineWaitingAction(this));
        stateMachine.whenEnter(OfflineState.stopped, new OfflineStoppedAction(this));
        // With SyncExecutor, entry actions run on the thread that triggers the event.
        stateMachine.executor(new SyncExecutor());
        stateMachine.start(context);
    }

    /**
     * Also set by OfflineStoppedAction, so a finished flow drops further input as well.
     */
    boolean stopped = false;

    public void handleExternalEvent(OfflineExternalEvent event, HashMap<String, Object> args) {
        if (stopped) return;
        Logger.instance.info("OfflineEngine", "to handle external event:" + event);
        if (OfflineExternalEvent.eGetResult.equals(event)) {
            context.safeTrigger(OfflineEvent.getResult);
        } else {
            Logger.instance.warn("OfflineEngine", "unhandled event:" + event);
        }
    }

    public void stop() {
        stopped = true;
        context.releaseClient();
    }
}
