/*
 * Drives the polling of the private-socket session. Messages posted to PrivSession's handler
 * arrive here and are checked against the socket session. Each one is then re-posted with a delay,
 * turned into a state machine event, or turned into a stored error plus a failure event. Retry
 * counts live in PrivSession fields, so each poll loop stays bounded across separate messages. No
 * message is processed once PrivSession.stopped is set.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Message;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.listener.MessageCallback;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.f.a.a.a.a.protocol.AudioResponse;
import com.voice.recognizer.engine.sdk.core.util.Logger;

class PrivMessageHandler implements MessageCallback {
    final PrivSession owner;
    final int key;
    final OnlineHttpHost config;

    PrivMessageHandler(PrivSession owner, int key, OnlineHttpHost config) {
        this.owner = owner;
        this.key = key;
        this.config = config;
    }

    @Override
    public void onMessage(Message msg) {
        // stopped is set by PrivStoppedAction and by PrivSession.stop, so delayed messages still
        // queued after the end are dropped here instead of firing events on a finished machine.
        if (this.owner.stopped) {
            Logger.log.error("OnlinePriv", "received message " + msg.what + " after handler stopped");
            return;
        }
        try {
            switch (msg.what) {
                // Message 1 moves straight to gettingResult without any check.
                case 1:
                    this.owner.session.fireEvent(PrivEvent.getResult);
                    break;
                case 3:
                    boolean connected;
                    try {
                        connected = this.owner.session.checkConnected();
                    } catch (Exception e) {
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Network, -1, e));
                        this.owner.session.fireEvent(PrivEvent.connectFailed);
                        return;
                    }
                    if (connected) {
                        this.owner.session.fireEvent(PrivEvent.connectOK);
                        return;
                    } else if (this.owner.connectPolls * 100 < this.config.getConfig().getConnectTimeout()) {
                        this.owner.connectPolls++;
                        this.owner.handler.sendEmptyMessageDelayed(3, 100L);
                        return;
                    } else {
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Network, -1, new RuntimeException("connect timeout " + (this.owner.connectPolls * 100))));
                        this.owner.session.fireEvent(PrivEvent.connectFailed);
                        return;
                    }
                case 2:
                    if (this.owner.session.getDns() != null) {
                        this.owner.session.fireEvent(PrivEvent.dnsOK);
                        return;
                    } else if (this.owner.dnsPolls < 20) {
                        this.owner.handler.sendEmptyMessageDelayed(2, 50L);
                        this.owner.dnsPolls++;
                        return;
                    } else {
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Network, -1, new RuntimeException("resolve domain timeout")));
                        this.owner.session.fireEvent(PrivEvent.dnsFailed);
                        return;
                    }
                case 4:
                    AudioResponse ausResponse = new AudioResponse();
                    // queryStart fills the response. An error ends the start, a parsed response
                    // carries the server status, and an unparsed one means no answer yet.
                    ErrorInfo eInfo = this.owner.session.queryStart(ausResponse);
                    if (eInfo != null) {
                        this.owner.session.setError(eInfo);
                        this.owner.session.fireEvent(PrivEvent.startFailed);
                        return;
                    } else if (ausResponse.parsed) {
                        if (ausResponse.status == 0) {
                            this.owner.session.setUrl(ausResponse.getAudioUrl());
                            this.owner.session.fireEvent(PrivEvent.startOK);
                            return;
                        } else if (ausResponse.status == 57350) {
                            this.owner.session.setError(new ErrorInfo(ErrorKind.Unknown_word, -2001, new RuntimeException("start response error, code:" + ausResponse.status)));
                        } else {
                            this.owner.session.setError(new ErrorInfo(ErrorKind.Server, ausResponse.status, new RuntimeException("start response error, code:" + ausResponse.status)));
                        }
                        this.owner.session.fireEvent(PrivEvent.startFailed);
                        return;
                    } else if (this.owner.session.isStartTimeout(this.owner.startPolls * 200)) {
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Network, -5, new RuntimeException("start timeout in " + (this.owner.startPolls * 200))));
                        this.owner.session.fireEvent(PrivEvent.startFailed);
                        return;
                    } else {
                        this.owner.startPolls++;
                        this.owner.handler.sendEmptyMessageDelayed(4, 200L);
                        return;
                    }
                case 6:
                    // Each round sends newly buffered chunks. A send error ends the session, and a
                    // ready result moves the machine to gettingResult. Otherwise the loop repeats
                    // every 350 ms until PrivGetResultAction removes message 6.
                    ErrorInfo sendError = this.owner.session.collectResults();
                    if (sendError != null) {
                        this.owner.session.setError(sendError);
                        this.owner.session.fireEvent(PrivEvent.sendVoiceFailed);
                        return;
                    } else if (this.owner.session.isResultReady()) {
                        this.owner.session.fireEvent(PrivEvent.getResult);
                        return;
                    } else {
                        this.owner.handler.sendEmptyMessageDelayed(6, 350L);
                        return;
                    }
                case 5:
                    // wait until the start request has been answered
                    if (this.owner.handler.hasMessages(4)) {
                        this.owner.handler.sendEmptyMessageDelayed(5, 200L);
                        return;
                    }
                    // This mirrors the start poll. An error or a parsed nonzero status ends the
                    // session with getResultFailed, and a parsed status 0 stores the text and
                    // fires gotResult. An unparsed response keeps polling every 200 ms until
                    // isStopTimeout accepts stopPolls * 200.
                    AudioResponse resultResponse = new AudioResponse();
                    ErrorInfo resultError = this.owner.session.queryResult(resultResponse);
                    if (resultError != null) {
                        this.owner.session.setError(resultError);
                        this.owner.session.fireEvent(PrivEvent.getResultFailed);
                        return;
                    }
                    if (resultResponse.parsed) {
                        if (resultResponse.status == 0) {
                            this.owner.session.setResult(resultResponse.text);
                            this.owner.session.fireEvent(PrivEvent.gotResult);
                            return;
                        }
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Server, resultResponse.status, new RuntimeException("stop response error, code:" + resultResponse.status)));
                        this.owner.session.fireEvent(PrivEvent.getResultFailed);
                        return;
                    } else if (this.owner.session.isStopTimeout(this.owner.stopPolls * 200)) {
                        // A stop timeout is reported as a Network error with code -6, carrying the
                        // waited milliseconds in its message.
                        this.owner.session.setError(new ErrorInfo(ErrorKind.Network, -6, new RuntimeException("stop timeout in " + (this.owner.stopPolls * 200))));
                        this.owner.session.fireEvent(PrivEvent.getResultFailed);
                        return;
                    } else {
                        this.owner.stopPolls++;
                        this.owner.handler.sendEmptyMessageDelayed(5, 200L);
                        return;
                    }
                case 7:
                    // Message 7 only keeps itself alive every 200 ms until the session is
                    // finished; it fires no event.
                    if (!this.owner.session.isFinished()) {
                        this.owner.handler.sendEmptyMessageDelayed(7, 200L);
                    }
                    return;
                default:
                    Logger.log.warn("OnlinePriv", "unknown msg " + msg.what);
                    return;
            }
        } catch (Exception e2) {
            // Any other exception is only logged and no event is fired, so the machine moves on
            // only if another message or event arrives.
            Logger.log.info("OnlinePriv", "process message " + msg.what, e2);
        }
    }
}
