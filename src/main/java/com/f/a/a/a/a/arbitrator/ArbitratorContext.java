/*
 * Holds the arbitrator flow's shared session data (result, error info and code, hosts, session id,
 * what stopped the session) and can turn voice chunks into MP3 with the Lame encoder. The
 * constructor sets up the encoder only when MP3 is requested, and clears useMp3 to fall back to
 * PCM if setup fails. encode is then called once per chunk, and flush is called once at the end,
 * which also closes the encoder. stopAll sends a stop to the audio session and a get-result
 * request to each engine that currently exists.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StatefulContext;

import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.StopReason;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import net.sourceforge.lame.Lame;

class ArbitratorContext extends StatefulContext {
    public ArbitratorContext(boolean useMp3) {
        super("cArbitrator");
        if (useMp3) {
            this.useMp3 = useMp3;
            // A non-zero return means setup failed, so useMp3 is cleared and callers keep sending
            // PCM.
            int ret = Lame.initializeEncoder(16000, 1);
            if (ret != 0) {
                Logger.instance.error("Arbitrator", "can not initialize mp3 encoder. give up, use pcm instead");
                this.useMp3 = false;
            }
        }
    }

    /**
     * Shared output buffer of 10240 bytes used by both encode and flush. Each call copies only the
     * r bytes written into a fresh array, so the returned data does not share this buffer.
     */
    private final byte[] buffer3 = new byte[1024 * 10];

    public byte[] encode(byte[] buffer) {
        byte[] ret = null;
        // The sample count is buffer.length / 2, so input is read as two bytes per sample; for
        // example, a 3200-byte chunk is passed as 1600 samples.
        int r = Lame.encode(buffer, buffer, buffer.length / 2, buffer3, buffer3.length);
        // A negative r is an encoder error and makes encode return null, so callers must handle
        // null. An r of 0 gives an empty array.
        if (r < 0) {
            Logger.instance.error("Arbitrator", "mp3 encoder error:" + r);
        } else {
            ret = new byte[r];
            System.arraycopy(buffer3, 0, ret, 0, r);
        }
        return ret;
    }

    /**
     * Drains what the encoder still holds and then closes it, so it belongs after the last encode.
     * Unlike encode, an error here returns an empty array rather than null.
     */
    public byte[] flush() {
        byte[] dataTail = null;
        int r = Lame.flushEncoder(buffer3, buffer3.length);
        Lame.closeEncoder();
        if (r < 0) {
            Logger.instance.error("Arbitrator", "flush mp3 encoder error:" + r);
            dataTail = new byte[0];
        } else {
            dataTail = new byte[r];
            System.arraycopy(buffer3, 0, dataTail, 0, r);
        }
        return dataTail;
    }

    String result;
    ErrorInfo error;
    String host;
    String httpHost;
    private boolean finished;
    private ErrorCode errorCode;
    private String sessionId;
    /**
     * Defaults to UserAction, which is the value ArbitratorWaitResult answers with a 600 ms delay.
     */
    private StopReason trigger = StopReason.UserAction;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHttpHost() {
        return httpHost;
    }

    public void setHttpHost(String httpHost) {
        this.httpHost = httpHost;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setTrigger(StopReason trigger) {
        this.trigger = trigger;
    }

    public StopReason getTrigger() {
        return trigger;
    }

    /**
     * True only when MP3 was requested and the encoder started; the constructor sets it.
     */
    boolean useMp3;

    /**
     * The audio session is stopped without a null check. Each engine is reached only when its
     * static instance is non-null, because ArbitratorStop clears those instances during teardown.
     */
    public void stopAll() {
        AudioSession.instance.handleExternalEvent(AudioExternalEvent.stop, null);
        if (OnlineHttpEngine.instance != null) {
            OnlineHttpEngine.instance.handleExternalEvent(HttpExternalEvent.eGetResult, null);
        }
        if (PrivSession.instance != null) {
            PrivSession.instance.handleExternalEvent(PrivExternalEvent.eGetResult, null);
        }
        if (OfflineEngine.instance != null) {
            OfflineEngine.instance.handleExternalEvent(OfflineExternalEvent.eGetResult, null);
        }
    }
}
