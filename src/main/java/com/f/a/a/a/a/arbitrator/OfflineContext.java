/*
 * Holds the state for one offline recognition run. It owns the OfflineThread client, feeds it
 * voice chunks from the shared VoiceBuffer, and stores the result or error the client reports.
 * createClient must run first. collectResults is called repeatedly to send new chunks,
 * startRecognition ends speech input, pollResult reads the client's output, and releaseClient
 * stops the client.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StatefulContext;

import com.lorsano.engine.ErrorCode;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.f.a.a.a.a.thread.OfflineThread;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;
import com.voice.recognizer.engine.sdk.core.util.VoiceSource;

import java.util.ArrayList;
import java.util.Map;

class OfflineContext extends StatefulContext {

    OfflineThread offlineClient;
    ErrorCode error;
    /**
     * Budget of 20000 ms that OfflineMessageHandler spends in 50 ms steps while waiting for a
     * result, which is 400 polls before the timeout.
     */
    int timeoutMs = 1000 * 20;

    void createClient(OnlineHttpHost host) {
        offlineClient = new OfflineThread();
        offlineClient.startSpeech(host.getConfig().buildServiceType(), host.getConfig().getReferenceText());
    }

    /**
     * Index of the next VoiceBuffer chunk not yet sent. It only grows, so each chunk is sent once.
     */
    private int resultCursor;

    void collectResults() {
        // Sends every chunk from resultCursor to the current end and advances the cursor. With 10
        // chunks and cursor 7, chunks 7 to 9 are sent. An empty list is sent when there is nothing
        // new.
        ArrayList<byte[]> voices = new ArrayList<byte[]>(VoiceBuffer.instance.chunks.size() - resultCursor);
        while (resultCursor < VoiceBuffer.instance.chunks.size()) {
            byte[] voice = VoiceBuffer.instance.chunks.get(resultCursor, VoiceSource.offline);
            voices.add(voice);
            resultCursor++;
        }
        offlineClient.sendVoice(voices);
    }

    void startRecognition() {
        offlineClient.stopSpeech();
    }

    void releaseClient() {
        if (offlineClient != null) {
            offlineClient.stop();
        }
        // Set to null after stopping, so a second call does nothing.
        offlineClient = null;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }

    /**
     * Returns true only for an error. A result is stored and false is returned, so callers check
     * getResult afterwards. If the map has neither key, nothing changes.
     */
    boolean pollResult() {
        Map<String, Object> key = offlineClient.getResults();
        if (key.containsKey("error")) {
            setError((ErrorCode) key.get("error"));
            return true;
        } else if (key.containsKey("result")) {
            setResult((String) key.get("result"));
        }
        return false;
    }

    void setResult(String result) {
        this.result = result;
    }

    String getResult() {
        return result;
    }

    String result;
}
