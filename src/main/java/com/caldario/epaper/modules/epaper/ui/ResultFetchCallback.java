/*
 * Handles one polled evaluation result for pendingLs. When the reply has hasResult, the first
 * line's score is scaled to the small question's full score, classified and added as an answer,
 * and skipUpload is set. Without hasResult, wait-result-estimation queues the same message code on
 * ResultPollHandler after that many milliseconds, which polls again. JSON errors and request
 * failures set skipUpload.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Message;

import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResultFetchCallback extends RequestCallback {
    private final ResultPollHandler handler;
    private final Message message;
    private final int what;
    ResultFetchCallback(ResultPollHandler handler, Message msg) {
        this.handler = handler;
        this.message = msg;
        // The code is copied here because Android recycles a Message after dispatch, so reading
        // msg.what later could give the wrong value.
        this.what = msg.what;
    }

    @Override
    public void success(Object data) {
        JSONObject json = (JSONObject) data;
        CWLog.i("ListenSpeakWorkActivity", "getResult：" + json.toString());
        try {
            if (json.has("hasResult")) {
                if (json.getBoolean("hasResult") && json.has("result")) {
                    JSONObject result = json.getJSONObject("result");
                    if (result.has("lines")) {
                        JSONArray lineArray = result.getJSONArray("lines");
                        // isNull(0) is also true for an empty array, so getJSONObject(0) runs only
                        // when a first entry exists.
                        if (!lineArray.isNull(0)) {
                            JSONObject line = lineArray.getJSONObject(0);
                            // line每个score
                            if (line.has("score")) {
                                // The line score is treated as a percentage of the small
                                // question's score. For example, 85 with a small score of 5 gives
                                // 85 × 5 / 100 = 4.25 before roundToTwoDecimals.
                                handler.activity.uploadScore =
                                        InputValidator.roundToTwoDecimals(line.getDouble("score") *
                                                handler.activity.pendingLs.getSmallScore() / 100.0);
                                // A score of 0 or less gives 2, a full score or more gives 1, and
                                // anything in between gives 3. For example, 4.25 out of 5 gives 3.
                                int rightOrWrong;
                                if (handler.activity.uploadScore <= 0) {
                                    rightOrWrong = 2;
                                } else if (handler.activity.uploadScore >= handler.activity.pendingLs.getSmallScore()) {
                                    rightOrWrong = 1;
                                } else {
                                    rightOrWrong = 3;
                                }
                                handler.activity.addAnswer(handler.activity.pendingLs.getVersionId(),
                                        handler.activity.uploadScore, rightOrWrong,
                                        handler.activity.pendingLs.getAudioPath(), 1);
                                CWLog.i("ListenSpeakWorkActivity", "获取打分结果成功,分数：" + handler.activity.uploadScore);
                            }
                        }
                    }
                }
                // skipUpload is set whenever hasResult is present, even when it is false or no
                // score was found.
                handler.activity.skipUpload = true;
            } else {
                // If the reply has neither key, nothing is queued and nothing is set, so polling
                // stops silently.
                if (json.has("wait-result-estimation")) {
                    long waitMillis = json.getLong("wait-result-estimation");
                    CWLog.d("ListenSpeakWorkActivity", waitMillis + "ms后重新获取结果");
                    handler.sendEmptyMessageDelayed(what, waitMillis);
                }
            }
        } catch (JSONException e) {
            handler.activity.skipUpload = true;
            e.printStackTrace();
        }
    }

    @Override
    public void failed(int errorCode, Object data) {
        handler.activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "获取打分结果失败：" + data);
    }

    @Override
    public void failed(Object data) {
        handler.activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "获取打分结果失败：" + data);
    }
}
