/*
 * Entry action for stopped: marks the engine stopped and reports the outcome to the arbitrator. An
 * error is sent as exOfflineError and a result as exOfflineResult, each wrapped by ByteIo.toMap
 * under the key "error" or "result". When neither was stored, it reports an error of kind Network
 * with code -1 instead.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class OfflineStoppedAction implements ContextHandler<OfflineContext> {
    OfflineStoppedAction(OfflineEngine engine) {
        this.engine = engine;
    }

    final OfflineEngine engine;

    @Override
    public void call(OfflineContext context) {
        Logger.instance.verbose("OfflineEngine", "SM>>" + OfflineState.stopped.toString());
        engine.stopped = true;
        // The error is checked first, so it is reported even if a result was also stored.
        if (context.getError() != null) {
            Logger.instance.error("OfflineEngine", "error:" + context.getError());
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOfflineError, ByteIo.toMap(context.getError(), "error"));
        } else {
            if (context.getResult() == null) {
                Logger.instance.error("OfflineEngine", "nor error neither result");
                Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOfflineError, ByteIo.toMap(new ErrorInfo(ErrorKind.Network, -1, new RuntimeException("nor error neither result")), "error"));
                return;
            }
            Logger.instance.info("OfflineEngine", "result:" + context.getResult());
            Arbitrator.instance.handleExternalEvent(ArbitratorExternalEvent.exOfflineResult, ByteIo.toMap(context.getResult(), "result"));
        }
    }
}
