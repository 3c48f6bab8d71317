/*
 * Runs an HttpClient2 upload on its own looper thread. connect stores the client and queues
 * message 1, which opens the URL and writes any pre-voice bytes. sendVoice queues audio chunks as
 * message 3. flush queues message 2, which ends the buffer, drains the rest to the server,
 * finishes the request and copies url, code, error and result into the results map. Failures are
 * recorded as ErrorInfo under "exception" rather than thrown, and other threads poll isConnected
 * and getResults, hence the ConcurrentHashMap. Messages 2 and 3 do nothing until a connect has
 * created the buffer.
 */
package com.f.a.a.a.a.thread;

import android.os.HandlerThread;
import android.os.Message;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.lorsano.engine.util.VoiceBuffer;
import com.lorsano.engine.util.http.HttpClient2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpThread
        extends LooperHandler
{
    /**
     * Passed to client.connect when message 1 runs.
     */
    private final String url;
    private HandlerThread looperThread;
    private HttpClient2 client;
    /**
     * Created on each connect and set as the client's input; null until the first message 1 runs.
     */
    VoiceBuffer buffer;
    /**
     * Read from other threads through isConnected and getResults; keys are isconnected, exception,
     * url, code, error and result.
     */
    ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<String, Object>(3);

    public HttpThread(String urlSpec)
    {
        super(new NamedHandlerThread("http"));
        this.url = urlSpec;
        looperThread = getThread();
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.LOGGER.debug("HTTP-Thread", "to handle " + msg.what);
        switch (msg.what) {
        case 1: {
            try {
                client.connect(url);
                results.put("isconnected", true);
                buffer = new VoiceBuffer();
                client.setInputBuffer(buffer);
                // Bytes already in the body stream before any voice arrives are written at once; a
                // partial write counts as a connect failure.
                int prevoiceLen = client.getBodyStream().available();
                int l = client.writeBody(prevoiceLen);
                if( l != prevoiceLen ){
                    throw new RuntimeException("http pre-voice short write:"+l);
                }
            } catch (Exception x) {
                ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                        -7, x);
                results.put("exception", error);
                results.put("isconnected", false);
                disconnect();
            }
            break;
        }
        case 2: {
            if (buffer == null) {
                break;
            }
            // Ending the buffer lets the loop drain the remaining audio until read returns zero or
            // less; total is only logged.
            buffer.end();
            byte[] chunk = new byte[1024];
            int count;
            int total = 0;
            try {
                do {
                    count = client.read(chunk);
                    if (count > 0) {
                        total += count;
                    }
                } while (count > 0);
                Logger.LOGGER.debug("HTTP-Thread", "flush " + total + " bytes to http server");
                client.finish();
            } catch (Exception x) {
                ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                        -9, x);
                results.put("exception", error);
            }
            try {
                // The map is read even when the drain failed, so fields may sit beside an
                // exception, and an exception here stores code -8 over any earlier one; the null
                // checks matter because ConcurrentHashMap rejects null values.
                HashMap m = client.getResultMap();
                if (m.get(HttpClient2.URL_KEY) != null) {
                    Logger.LOGGER.debug("HTTP-Thread", "url:" + m.get(HttpClient2.URL_KEY));
                    results.put("url", m.get(HttpClient2.URL_KEY));
                }
                if (m.get(HttpClient2.CODE_KEY) != null) {
                    Logger.LOGGER.debug("HTTP-Thread", "http status code:"
                            + m.get(HttpClient2.CODE_KEY));
                    results.put("code", m.get(HttpClient2.CODE_KEY));
                }
                if (m.get(HttpClient2.ERROR_KEY) != null) {
                    Logger.LOGGER.debug("HTTP-Thread", "error msg:" + m.get(HttpClient2.ERROR_KEY));
                    results.put("error", m.get(HttpClient2.ERROR_KEY));
                }
                if (m.get(HttpClient2.RESULT_KEY) != null) {
                    Logger.LOGGER.debug("HTTP-Thread", "result:" + m.get(HttpClient2.RESULT_KEY));
                    results.put("result", m.get(HttpClient2.RESULT_KEY));
                }

            } catch (Exception x) {
                ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                        -8, x);
                results.put("exception", error);
            }
            break;
        }
        case 3: {

            if (buffer == null) {
                break;
            }
            if (!buffer.isEmpty()) {
                @SuppressWarnings("unchecked")
                List<byte[]> fulldata = (List<byte[]>) msg.obj;
                int total = 0;
                for (byte[] data : fulldata) {
                    buffer.write(data, 0, data.length);
                    total += data.length;
                }
                Logger.LOGGER.debug("HTTP-Thread", "send " + total + " bytes voices to buffer");
            }
            {
                byte[] chunk = new byte[1024];
                int count;
                try {
                    // Each read moves up to 1024 bytes toward the server; a short read ends the
                    // loop, so leftover data waits for the next message 3 or the flush.
                    while (buffer.hasRemaining()) {
                        count = client.read(chunk);
                        if (count > 0) {
                            Logger.LOGGER.debug("HTTP-Thread", "wrote " + count +
                                    " bytes of voice to http server");
                        }
                        if (count < chunk.length) {
                            break;
                        }
                    }
                } catch (Exception x) {
                    ErrorInfo error = new ErrorInfo(ErrorKind.Network,
                            -9, x);
                    results.put("exception", error);
                }
            }
            break;
        }
        case 4: {
            // Runs on the looper thread, so every message queued before it is handled first.
            disconnect();
            looperThread.quit();
            break;
        }
        default:
            Logger.LOGGER.warn("HTTP-Thread", "unhandled message:" + msg.what);
        }
    }

    /**
     * Close errors are ignored so shutdown goes on.
     */
    private void disconnect() {
        try {
            client.close();
        } catch (Exception x) {
        }

    }

    public void connect(HttpClient2 client) {
        this.client = client;
        sendEmptyMessage(1);
    }

    public void flush() {
        sendEmptyMessage(2);
    }

    /**
     * Unlike message 4, this quits the looper at once from the calling thread, dropping queued
     * messages, and closes the client there.
     */
    public void stop(){
        looperThread.quit();
        disconnect();
    }

    /**
     * True only after a message 1 succeeded; false both before connecting and after a failure.
     */
    public boolean isConnected() {
        return Boolean.TRUE.equals(results.get("isconnected"));
    }

    /**
     * The list is passed by reference, so changes the caller makes before message 3 runs are seen
     * by it.
     */
    public void sendVoice(List<byte[]> sportionedData) {
        obtainMessage(3, sportionedData).sendToTarget();
    }

    /**
     * Returns the live map, not a copy, so callers see later updates.
     */
    public Map<String, Object> getResults(){
        return results;
    }

}
