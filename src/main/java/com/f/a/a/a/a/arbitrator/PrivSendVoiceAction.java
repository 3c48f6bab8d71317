/*
 * Entry action for the sendingVoice state: it starts PrivMessageHandler's send loop by posting
 * message 6 after 350 ms.
 */
package com.f.a.a.a.a.arbitrator;

import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;

class PrivSendVoiceAction implements Action<PrivSocketSession> {
    final PrivSession session;

    PrivSendVoiceAction(PrivSession session) {
        this.session = session;
    }

    @Override
    public void execute(PrivSocketSession connection) {
        Logger.log.info("OnlinePriv", "SM>>" + PrivState.sendingVoice.toString());
        this.session.handler.sendEmptyMessageDelayed(6, 350L);
    }
}
