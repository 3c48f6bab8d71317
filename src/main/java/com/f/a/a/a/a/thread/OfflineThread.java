/*
 * Runs the offline scoring engine on its own looper thread, so each engine call comes from that
 * one thread. startSpeech queues mode and text as message 1, sendVoice queues audio chunks as 3,
 * and stopSpeech queues 2, which stops scoring and stores the result. stop queues 4 and waits for
 * the thread to end. The ready flag tracks whether a session is open, and a start is ignored while
 * one is. An error stored under "error" suppresses later stop and result handling, since nothing
 * here removes it.
 */
package com.f.a.a.a.a.thread;

import android.os.HandlerThread;
import android.os.Message;

import cn.yunzhisheng.oralEdu;

import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineThread
        extends LooperHandler
{
    private HandlerThread looperThread;
    /**
     * True when no session is open; a start clears it, and a stop or any error sets it again.
     */
    private boolean ready = true;
    ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<String, Object>(3);

    public OfflineThread(){
        super(new NamedHandlerThread("offline"));
        looperThread = getThread();
    }

    /**
     * The appKey argument travels under the mode key and reaches the engine as its mode.
     */
    public void startSpeech(String appKey, String text){
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("mode",appKey);
        p.put("text",text);
        obtainMessage(1,p).sendToTarget();
    }

    public void sendVoice(List<byte[]> sportionedData) {
        obtainMessage(3, sportionedData).sendToTarget();
    }

    public void stopSpeech(){
        sendEmptyMessage(2);
    }

    public void stop(){
        // Blocks the caller until message 4 has released the engine and the looper thread exits;
        // an interrupted join is ignored.
        sendEmptyMessage(4);
        try{
            looperThread.join();
        }catch (Exception x){
        }
        looperThread = null;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.LOGGER.debug("Offline-Thread", "to handle " + msg.what);
        switch (msg.what) {
        case 1: {
            if( ready ) {
                Map<String, String> map = (Map) msg.obj;
                int ret =  oralEdu .start(map.get("mode"), map.get("text"), LorsaNoSDKFactory.modelPath);
                // ready is cleared before the error check, so a failed start sets it back to true
                // through checkError.
                ready = false;
                checkError(ret);
            }
            break;
        }
        case 2: {
            // Once any error is stored, the stop is skipped, so no result is stored for this or
            // any later session.
            if( !hasError() ){
                checkError(oralEdu.stop());
                ready = true;
                if( !hasError() ){
                    results.put("result", oralEdu.getResult());
                }
            }
            break;
        }
        case 3: {
            List<byte[]> fulldata = (List<byte[]>) msg.obj;
            // Chunks go to the engine in order until the first error, and the rest of the list is
            // dropped.
            for (byte[] data : fulldata) {
                int ret = oralEdu.recognize(data, data.length);
                checkError(ret);
                if( hasError() ){
                    break;
                }
            }
            break;
        }
        case 4: {
            release();
            looperThread.quit();
            break;
        }
        default:
            Logger.LOGGER.warn("Offline-Thread", "unhandled message:" + msg.what);
            break;
        }
    }

    private boolean hasError() {
        return results.containsKey("error");
    }

    /**
     * Maps the return code through the engine; anything but NOERROR is logged, stored under
     * "error" in place of an earlier one, and sets ready again.
     */
    private void checkError(int code){
        ErrorCode lastCode = oralEdu.getError(code);
        if (lastCode != ErrorCode.NOERROR) {
            Logger.LOGGER.error("Offline-Thread", "offline error :" + lastCode);
            results.put("error",lastCode);
            ready = true;
        }
    }

    /**
     * Stops an open session so the engine is not left mid-scoring when the thread quits.
     */
    private void release() {
        if (!ready){
            oralEdu.stop();
        }
    }

    public Map<String, Object> getResults(){
        return results;
    }
}
