/*
 * Entry action for the dnsing state: it fires dnsOK at once if an address is already resolved.
 * Otherwise it posts message 2 after 50 ms, and PrivMessageHandler re-polls at most 20 more times
 * before failing.
 */
package com.f.a.a.a.a.arbitrator;

import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;
import lib.fsm.core.base.error.StateMachineException;

class PrivDnsAction implements Action<PrivSocketSession> {
    final PrivSession session;

    PrivDnsAction(PrivSession session) {
        this.session = session;
    }

    @Override
    public void execute(PrivSocketSession connection) throws StateMachineException {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.dnsing.toString());
        if (connection.getDns() != null) {
            connection.fireEvent(PrivEvent.dnsOK);
        } else {
            this.session.handler.sendEmptyMessageDelayed(2, 50L);
        }
    }
}
