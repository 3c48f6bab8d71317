package com.f.a.a.a.a.arbitrator;

import android.os.Handler;

import a.a.a.a.a.a_2;
import a.a.a.a.e;
import a.a.a.a.n;

import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;

/**
 * Runs offline recognition next to the online session. The latest instance is kept in the static
 * field.
 */
public class OfflineEngine {
    public static OfflineEngine instance;
    Handler handler;
    OfflineContext context;
    a_2<OfflineContext> stateMachine;

    public OfflineEngine(OnlineHttpHost host) {
        android.util.Log.i("OfflineEngine", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        instance = this;
        handler = host.createHandler(getClass().getSimpleName(), new OfflineMessageHandler(this));

        context = new OfflineContext();
        stateMachine = e.a(OfflineState.running).a(
                new n[]{

                        e.a(OfflineEvent.error).b(OfflineState.stopped),
                        e.a(OfflineEvent.getResult).a(OfflineState.waittingResult).a(

                                e.a(OfflineEvent.error).b(OfflineState.stopped),
                                e.a(OfflineEvent.gotResult).b(OfflineState.stopped)
                        )
                }
        );

        stateMachine.a(OfflineState.running, new OfflineRunningAction(this, host));
        stateMachine.a(OfflineState.waittingResult, new OfflineWaitingAction(this));
        stateMachine.a(OfflineState.stopped, new OfflineStoppedAction(this));
        stateMachine.a(context);
    }

    boolean stopped = false;

    public void handleExternalEvent(OfflineExternalEvent event, HashMap<String, Object> args) {
        // Events that arrive after stop are dropped silently.
        if (stopped) return;
        Logger.instance.info("OfflineEngine", "to handle external event:" + event);
        // Only eGetResult is acted on. Anything else is logged and ignored.
        if (OfflineExternalEvent.eGetResult.equals(event)) {
            context.a(OfflineEvent.getResult);
        } else {
            Logger.instance.warn("OfflineEngine", "unhandled event:" + event);
        }
    }

    public void stop() {
        // Raised before the client is released, so queued handler messages, which check it, are
        // dropped.
        stopped = true;
        context.releaseClient();
    }
}
