/*
 * Adapts the LorsaNoSDKFactory speech-evaluation engine to the EvaluateEngine contract and turns
 * engine callbacks into OnEvaluateListener events. Callers set the listener, text and record path,
 * then call start, which builds an engine for the text with this object as its Listener; cancel,
 * stop and release end or tear down a session. During recording, audio chunks are written to the
 * record file. On stop, the engine's JSON is parsed into an EvaluateResult whose scores are
 * rescaled and words filtered before it reaches the listener.
 */
package com.caldario.libs.oralevaluate.yunzhisheng;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.caldario.libs.oralevaluate.EvaluateEngine;
import com.caldario.libs.oralevaluate.OnEvaluateListener;
import com.caldario.libs.oralevaluate.SpeechUtils;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.oralevaluate.bean.Word;
import com.lorsano.engine.Engine;
import com.lorsano.engine.StopReason;
import com.lorsano.engine.Listener;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;
import com.lorsano.engine.EvalOptions;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YZSEngine extends EvaluateEngine implements Listener {

    private static final String TAG = "YZSEngine";
    private Context mContext;
    private Engine recognizer;
    private String oralText;
    private String recordPath;
    /**
     * Set by cancel and cleared by start. While true, audio is not saved and neither errors nor
     * parsed results are reported.
     */
    private boolean isCancel;
    private OnEvaluateListener listener;
    /**
     * Opened lazily by the first audio chunk of a session and closed and nulled in onError or
     * onStop, so each session writes a fresh file.
     */
    private FileOutputStream audioFileOutput;
    private String uid;

    public YZSEngine(Context context) {
        this.mContext = context;
    }

    @Override
    public void initOfflineSDK() {
        // Offline data goes under the app's internal files directory. The listener gets 0 for
        // NOERROR and 1 for any other code, and nothing if it has not been set yet.
        ErrorCode code = LorsaNoSDKFactory.initOfflineSdk(mContext, mContext
                .getFilesDir()
                .getAbsolutePath());
        int result = 0;
        if (code != ErrorCode.NOERROR) {
            result = 1;
        }
        if (listener != null) {
            listener.onInit(result);
        }
    }

    @Override
    public void start() {
        isCancel = false;
        // Takes the text stored by setText, so setText must be called before start.
        EvalOptions options = new EvalOptions(oralText);
        Log.i(TAG, "正在使用mic正常录音评测");
        options.setVolumeEnabled(true);
        options.setScoreCoefficient(1.6f);
        options.setOnlineEnabled(true);
        // Each start builds a new engine that reports back through this object's Listener methods.
        recognizer = LorsaNoSDKFactory.createEngine(mContext, options, this);
        // Only creates an empty file at recordPath when external storage is mounted; a creation
        // failure is printed and start continues.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(recordPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        options.setAudioEnabled(false);
    }

    @Override
    public void cancel() {
        Log.i(TAG, "cancel");
        // The flag is set before stopping so that callbacks fired by the stop are ignored.
        isCancel = true;
        stop();
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    @Override
    public void release() {
        stop();
        LorsaNoSDKFactory.release(mContext);
        // Dropping the engine makes stop do nothing until start creates another one.
        recognizer = null;
        Log.i(TAG, "release");
    }

    @Override
    public void setText(String oralText) {
        this.oralText = oralText;
        Log.i("debug", "oralText:" + oralText);
        
    }

    @Override
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
        
    }

    @Override
    public void setEvaluateListener(OnEvaluateListener listener) {
        this.listener = listener;
        
    }

    //-------java engine 接口----
    @Override
    public void onAudioData(Engine engine, byte[] buffer, int offset, int length) {
        if (!isCancel) {
            // 需要保存语音的情况
            try {
                if (audioFileOutput == null) {
                    // FileOutputStream without append truncates, so an existing recording at
                    // recordPath is overwritten by the new session.
                    audioFileOutput = new FileOutputStream(recordPath);
                }
                // A failed open or write is only printed; later chunks are still attempted.
                audioFileOutput.write(buffer, offset, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Engine engine, ErrorInfo errroInfo, ErrorCode errorCode) {
        if (!isCancel) {
            // Closing and nulling the stream here lets the next session reopen the file from
            // scratch.
            if (audioFileOutput != null) {
                try {
                    audioFileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioFileOutput = null;
                }
            }
            // map the engine's error to the listener's error code
            int error = -1;
            Log.e("debug", errorCode + "--1");
            // The error kind is checked before the code, so a Device error is reported as 7
            // whatever its code. Any case left unmatched stays -1.
            if (errroInfo.kind == ErrorKind.Device) {
                error = 7;
            } else if (errroInfo.kind == ErrorKind.Unknown_word) {
                error = 3;
            } else if (errorCode == ErrorCode.OUT_OF_MEMORY) {
                error = 1;
            } else if (errorCode == ErrorCode.OUT_OF_VOC) {
                error = 2;
            } else if (errorCode == ErrorCode.TEXT_TOO_LONG) {
                error = 4;
            } else if (errorCode == ErrorCode.TEXT_EMPTY) {
                error = 5;
            } else if (errorCode == ErrorCode.EXPIR) {
                error = 6;
            }
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onStart(Engine engine, int status) {
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public void onStop(Engine engine, String json, boolean succ, String s, StopReason reason) {
        // The file is closed even after cancel, so a cancelled recording is still flushed and
        // released.
        if (audioFileOutput != null) {
            try {
                audioFileOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                audioFileOutput = null;
            }
        }
        if (listener != null) {
            int result = 0;
            // The result is 0 only when the stop came from UserAction; any other reason gives -2,
            // and the JSON is still parsed.
            if (reason != StopReason.UserAction) {
                result = -2;
            }
            try {
                JSONObject jsonObj = new JSONObject(json);
                Log.e("debug", json);
                // getString throws JSONException if version or lines is missing, which is reported
                // below as a null result.
                String version = jsonObj.getString("version");
                String lines = jsonObj.getString("lines");
                Gson gson = new Gson();
                // lines holds a JSON array as text; Gson reads it into a list, and only the first
                // entry is used.
                List<EvaluateResult> re = gson.fromJson(lines,
                        new TypeToken<List<EvaluateResult>>()
                        {
                        }.getType());
                EvaluateResult bean = null;

                if (re != null && !re.isEmpty()) {
                    bean = re.get(0);
                }
                if (bean != null) {
                    // The overall score goes through SpeechUtils.raiseScore with 100, and word
                    // scores below use 10.
                    bean.setScore(SpeechUtils.raiseScore(100, bean.getScore()));
                    List<Word> words = new ArrayList<Word>();
                    // With an empty sample no word passes, so the result carries an empty word
                    // list.
                    if (!TextUtils.isEmpty(bean.getSample())) {
                        List<Word> ws = bean.getWords();
                        for (Word word : ws) {
                            if (word.getType() != 4
                                    && bean.getSample().contains(word.getText())) {
                                word.setScore(SpeechUtils.raiseScore(10, word.getScore()));
                                words.add(word);
                            }
                        }
                    }
                    bean.setWords(words);
                }
                // A cancelled session gets no onStop at all, even when parsing fails.
                if (!isCancel) {
                    listener.onStop(result, bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!isCancel) {
                    listener.onStop(result, null);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (!isCancel) {
                    listener.onStop(result, null);
                }
            }
        }
    }

    @Override
    public void onVolume(Engine engine, int volumeLevel) {
        if (listener != null) {
            listener.onVolume(volumeLevel);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
