/*
 * Entry action for waittingResult: posts message 2 to the arbitrator handler. The message is
 * delayed 600 ms when the trigger is UserAction and sent with no delay for any other stop reason.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.call.ContextHandler;

import com.lorsano.engine.StopReason;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class ArbitratorWaitResult implements ContextHandler<ArbitratorContext> {
    ArbitratorWaitResult(Arbitrator arbitrator) {
        this.arbitrator = arbitrator;
    }

    final Arbitrator arbitrator;

    @Override
    public void call(ArbitratorContext c) {
        Logger.instance.verbose("Arbitrator", "SM>>" + ArbitratorState.waittingResult.toString());

        int delay = 0;
        // The trigger starts as UserAction in ArbitratorContext, so the delay applies unless
        // another reason was set.
        if (c.getTrigger().equals(StopReason.UserAction)) {
            delay = 200 * 3;
        }

        arbitrator.handler.sendEmptyMessageDelayed(2, delay);
    }
}
