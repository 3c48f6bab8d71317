/*
 * Reports only transport failures of a request, in BindPhoneDetailActivity's error tip view;
 * success and server-side failures are ignored.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

class BindPhoneErrorCallback extends RequestCallback {

    private final BindPhoneDetailActivity activity;

    BindPhoneErrorCallback(BindPhoneDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a successful reply changes nothing on screen.
     */
    @Override
    public void success(Object obj) {
    }

    @Override
    public void failed(int requestId, Object obj) {
    }

    @Override
    public void failed(Object obj) {
        // NoConnectionError and TimeoutError get their own strings; any other object falls back to
        // the unknown-error text.
        if (obj instanceof NoConnectionError) {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.connect_disable));
        } else if (obj instanceof TimeoutError) {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.connect_timeout));
        } else {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.unknown_error));
        }

    }

}
