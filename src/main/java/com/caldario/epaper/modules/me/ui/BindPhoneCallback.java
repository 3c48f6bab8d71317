/*
 * Handles the reply to a bind or change phone request. Success saves the number and the bind info,
 * then shows a tip and schedules a handler message chosen by the activity's mode. Failures show
 * their text in the same error tip view.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.BindInfo;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

class BindPhoneCallback extends RequestCallback {

    private final BindPhoneDetailActivity activity;

    BindPhoneCallback(BindPhoneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj) {
        BindInfo t = (BindInfo) obj;
        try {
            // The key includes the user suffix, so each user's number is kept apart.
            CWSys.setSharedString(
                    "SHARE_PRE_CURR_LOGIN_USER_PHONE" + PreferenceStore.getInstance().getUserSuffix(true), t.getMobile());
            CWSys.setSharedSerializable("SHARE_PRE_CURR_BIND_PHONE_INFO", t);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Mode 4 sends message 4 and mode 1 sends message 3, each after 1000 ms so the tip stays
        // visible first; any other mode only saves the data.
        if (activity.mode == 4) {
            activity.showErrorTip(activity.errTips, "更换手机号成功！");
            activity.handler.sendEmptyMessageDelayed(4, 1000);
        } else if (activity.mode == 1) {
            activity.showErrorTip(activity.errTips, "绑定手机号成功！");
            activity.handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    @Override
    public void failed(int requestId, Object obj) {
        // On a server failure, obj is shown through String.valueOf, so a null obj appears as the
        // text "null".
        activity.showErrorTip(activity.errTips, String.valueOf(obj));
    }

    @Override
    public void failed(Object obj) {
        // On a transport failure, the Volley error type picks the no-connection, timeout or
        // unknown-error message.
        if (obj instanceof NoConnectionError) {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.connect_disable));
        } else if (obj instanceof TimeoutError) {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.connect_timeout));
        } else {
            activity.showErrorTip(activity.errTips, activity.getString(StringResourceIds.unknown_error));
        }

    }

}
