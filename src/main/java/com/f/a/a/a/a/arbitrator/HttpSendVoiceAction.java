/*
 * Entry action for the sendingVoice state: it logs the state and posts message 6 to the owner's
 * handler after 350 ms. HttpGetResultAction later removes that message before it sends the final
 * chunks.
 */
package com.f.a.a.a.a.arbitrator;

import com.voice.recognizer.engine.sdk.core.util.Logger;

import lib.fsm.core.base.action.Action;

class HttpSendVoiceAction implements Action<HttpSession> {
    final com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner;

    HttpSendVoiceAction(com.f.a.a.a.a.arbitrator.OnlineHttpEngine owner) {
        this.owner = owner;
    }

    @Override
    public void execute(HttpSession state) {
        Logger.log.info("OnlineHttp", "SM>>" + HttpState.sendingVoice.toString());
        this.owner.handler.sendEmptyMessageDelayed(6, 350L);
    }
}
