/*
 * Filters the paper code response like the other response callbacks here: failures go on as code
 * and description, and only zero-code responses reach success. Response code 5158 also has its
 * description replaced by a fixed message before it is passed on.
 */
package com.caldario.epaper.modules.scan.request;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.callback.RequestCallback;

final class PaperCodeResponseCallback extends BaseRequest.ResponseCallback {
    final RequestCallback listener;

    PaperCodeResponseCallback(RequestCallback requestCallback) {
        this.listener = requestCallback;
    }

    @Override
    public void error(int errorCode, String errorMessage) {
        listener.failed(errorCode, errorMessage);
    }

    @Override
    public void success(Object response, int activityCode, int responseCode, String description) {
        if (activityCode != 0 || responseCode != 0) {
            // The server's own description is dropped for this code, so the caller always sees the
            // same text.
            if (responseCode == 5158) {
                //5158 "试卷编码不存在！"
                description = "试卷编码不存在！";
            }
            listener.failed(responseCode, description);
            return;
        }
        listener.success(response);
    }
}
