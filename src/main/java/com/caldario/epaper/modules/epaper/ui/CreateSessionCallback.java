/*
 * Receives the reply to a session-creation request and, when it holds a non-empty sessionid,
 * stores the id on pendingLs and starts uploadAudio. A cookie arrives separately through
 * onCookieReceived and is set on the same pendingLs. A missing or empty id, a JSON error or either
 * failure callback sets skipUpload, so the upload never starts.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.text.TextUtils;

import com.caldario.epaper.modules.epaper.session.HttpCallback;
import com.caldario.libs.utils.CWLog;

import org.json.JSONException;
import org.json.JSONObject;

class CreateSessionCallback extends HttpCallback {
    final ListenSpeakWorkActivity activity;

    CreateSessionCallback(ListenSpeakWorkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCookieReceived(String cookie) {
        activity.pendingLs.setCookie(cookie);
    }

    @Override
    public void success(Object returnObject) {
        JSONObject session = (JSONObject) returnObject;
        CWLog.i("ListenSpeakWorkActivity", "createSession：" + session.toString());
        try {
            // A missing key falls through to skipUpload below; an empty value returns early with
            // the same flag.
            if (session.has("sessionid")) {
                String sessionId = session.getString("sessionid");
                CWLog.d("ListenSpeakWorkActivity", "sessionId：" + sessionId);
                if (TextUtils.isEmpty(sessionId)) {
                    activity.skipUpload = true;
                    return;
                }
                // The id is set before uploadAudio is called, so it is already on pendingLs when
                // the upload begins.
                activity.pendingLs.setSessionId(sessionId);
                activity.uploadAudio();
                return;
            }
            activity.skipUpload = true;
        } catch (JSONException e) {
            activity.skipUpload = true;
            e.printStackTrace();
        }
    }

    @Override
    public void failed(int code, Object desc) {
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "创建session失败：" + desc);
    }

    @Override
    public void failed(Object object) {
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "创建session失败：" + object);
    }
}
