/*
 * Handles the reply to a session stop request. When the reply has wait-result-estimation, code 5
 * is queued on stateHandler after that many milliseconds, which starts result polling. A missing
 * key, a value that cannot be read, or a failed request sets skipUpload instead.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StopSessionCallback extends RequestCallback {
    private ListenSpeakWorkActivity activity;

    StopSessionCallback(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data) {
        JSONObject json = (JSONObject) data;
        CWLog.i("ListenSpeakWorkActivity", "stopSession：" + json.toString());
        // 等待结果：正常停止，设置超时
        if (json.has("wait-result-estimation")) {
            try {
                long waitMillis = json.getLong("wait-result-estimation");
                // The delay comes straight from the reply, so the first poll waits as long as the
                // service estimates.
                activity.stateHandler.sendEmptyMessageDelayed(5, waitMillis);
                CWLog.i("ListenSpeakWorkActivity", "停止session成功：" + waitMillis);
            } catch (JSONException e) {
                activity.skipUpload = true;
                e.printStackTrace();
            }
        } else {
            // With no wait estimate, no poll is queued.
            activity.skipUpload = true;
        }
    }

    @Override
    public void failed(int errorCode, Object data) {
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "停止session失败：" + data);
    }

    @Override
    public void failed(Object data) {
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "停止session失败：" + data);
    }
}
