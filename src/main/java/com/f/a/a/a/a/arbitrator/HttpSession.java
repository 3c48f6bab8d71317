/*
 * Serves as the context object of the HTTP state machine for one recognition exchange. connect
 * builds an HttpClient2 and an HttpThread transport, collectResults pushes newly buffered voice
 * chunks through it, and flushResults flushes it. checkResponse reads the transport's results map
 * into a stored error, or into a result and audio url. The actions store failures with setError,
 * and the stopped action reads the error, result and url; close stops the transport and drops it.
 */
package com.f.a.a.a.a.arbitrator;

import android.text.TextUtils;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.f.a.a.a.a.protocol.AudioResponse;
import com.f.a.a.a.a.thread.HttpThread;
import com.voice.recognizer.engine.sdk.core.util.VoiceSource;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;
import com.lorsano.engine.util.http.HttpClient2;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lib.fsm.core.base.StateContext;

class HttpSession extends StateContext {
    static Pattern ipPattern = Pattern.compile("([0-9.]+){4}");
    /**
     * Index of the next VoiceBuffer chunk to send; collectResults advances it, so a chunk is read
     * only once per session.
     */
    int resultIndex;
    HttpThread transport;
    ErrorInfo error;
    /**
     * Milliseconds, set by connect from the precision text; isTimeout compares elapsed time
     * against it.
     */
    int timeout;
    private boolean finished;
    private String result;
    private String url;

    public ErrorInfo getError() {
        return this.error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    HttpSession() {
        super("cOnlineHttp");
    }

    /**
     * Strictly greater: with timeout 2000, an elapsed value of 2000 is not yet a timeout but 2001
     * is.
     */
    boolean isTimeout(int elapsed) {
        return elapsed > timeout;
    }

    /**
     * Reads every chunk from resultIndex up to the buffer size at call time and sends them as one
     * list. For example, with size 7 and index 4, chunks 4, 5 and 6 go out and the index becomes
     * 7. Any exception becomes a Network error with code -9.
     */
    ErrorInfo collectResults() {
        try {
            ArrayList request = new ArrayList<>(VoiceBuffer.instance.size() - this.resultIndex);
            while (this.resultIndex < VoiceBuffer.instance.size()) {
                request.add(VoiceBuffer.instance.get(this.resultIndex, VoiceSource.onlineHttp));
                this.resultIndex++;
            }
            this.transport.sendVoice(request);
            return null;
        } catch (Exception e) {
            return new ErrorInfo(ErrorKind.Network, -9, e);
        }
    }

    void flushResults() {
        this.transport.flush();
    }

    /**
     * Worked example of the timeout rule: a 25-character precision gives (25 + 9) / 10 = 3, so
     * 3000 ms; a 12-character one gives 2000 ms; an empty one gives 0, which is raised to 2000.
     */
    ErrorInfo connect(String url, String financeId, String token, String model, String requestId, String host, String precision, String precu) {
        // one second per started ten characters of precision, at least two seconds
        this.timeout = ((precision.length() + 9) / 10) * 1000;
        if (this.timeout < 2000) {
            this.timeout = 2000;
        }
        try {
            HttpClient2 client;
            // An empty user id falls back to the token as the model argument.
            if (TextUtils.isEmpty(model)) {
                model = token;
            }
            // The second timing argument is the session timeout plus 1000 ms, so a 3000 ms session
            // passes 4000; the first is a fixed 10000.
            client = HttpClient2.create(10000, this.timeout + 1000, model, host, precision, precu, requestId);
            // The transport is assigned before connect runs, so after a connect exception it is
            // still set and close can stop it.
            this.transport = new HttpThread(url);
            this.transport.connect(client);
            return null;
        } catch (Exception e) {
            // Any failure while building the client or connecting becomes a Network error with
            // code -7.
            return new ErrorInfo(ErrorKind.Network, -7, e);
        }
    }

    /**
     * Requires a live transport: after close sets it to null, this call throws.
     */
    boolean isConnected() {
        return this.transport.isConnected();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Nulling the transport after stop makes a second close a no-op.
     */
    public void close() {
        if (this.transport != null) {
            this.transport.stop();
            this.transport = null;
        }
    }

    /**
     * Returns true once the exchange is over, either with an error stored or with a result and url
     * stored, and false while no result has arrived. A missing code counts as 0 and is treated
     * like 200. An exception in the map takes precedence over any code. HTTP 501 maps to
     * Unknown_word; every other non-200 code maps to Network; both use code -8.
     */
    public boolean checkResponse() {
        ErrorInfo exception = (ErrorInfo) this.transport.getResults().get("exception");
        String errorMsg = (String) this.transport.getResults().get("error");
        String result = (String) this.transport.getResults().get("result");
        String url = (String) this.transport.getResults().get("url");
        Object codeValue = this.transport.getResults().get("code");
        int code;
        if (codeValue == null) {
            code = 0;
        } else {
            code = (Integer) codeValue;
        }
        if (exception != null) {
            setError(exception);
            return true;
        }
        if (200 != code && code != 0) {
            if (code == 501) {
                setError(new ErrorInfo(ErrorKind.Unknown_word, -8, new RuntimeException("http code:" + code + " message:" + errorMsg)));
            } else {
                setError(new ErrorInfo(ErrorKind.Network, -8, new RuntimeException("http code:" + code + " message:" + errorMsg)));
            }
            return true;
        }
        // An empty or missing result with an OK code means no answer yet, so the caller keeps
        // waiting.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        setResult(result);
        setUrl(AudioResponse.buildAudioUrl(url));
        return true;
    }

    public ErrorInfo getException() {
        return (ErrorInfo) this.transport.getResults().get("exception");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    void setResult(String result) {
        this.result = result;
    }

    String getResult() {
        return this.result;
    }
}
