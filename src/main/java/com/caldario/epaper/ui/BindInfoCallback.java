/*
 * Receives the result of the bind-info request that MainActivity makes when no phone is saved. On
 * success it stores the returned mobile number in shared preferences under a user-scoped key. On
 * server code 60002 it opens the bind-phone screen and closes MainActivity. On a request error it
 * picks a toast by Volley error type.
 */
package com.caldario.epaper.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.BindInfo;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

class BindInfoCallback extends RequestCallback {
    final MainActivity activity;

    BindInfoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void failed(int code, Object data) {
        // Only 60002 is acted on; any other coded failure is ignored without feedback.
        if (60002 == code) {
            ActivityNavigator.openBindPhone(StringResourceIds.go_back,this.activity, "", "2");
            // Finishing MainActivity means the user returns to the bind-phone screen rather than
            // to the tabs.
            activity.finish();
        }
    }

    @Override
    public void failed(Object error) {
        if ((error instanceof NoConnectionError)) {
            activity.showToastError(StringResourceIds.connect_disable);
        }else if ((error instanceof TimeoutError)) {
           activity.showToastError(StringResourceIds.connect_timeout);
        } else {
            this.activity.showToastError(StringResourceIds.unknown_error);
        }
    }

    @Override
    public void success(Object data) {
        data = (BindInfo) data;
        if (data != null) {
            // The key is the fixed prefix followed by getUserSuffix(true), so the stored phone is
            // kept apart per suffix.
            StringBuilder key = new StringBuilder();
            key.append("SHARE_PRE_CURR_LOGIN_USER_PHONE");
            key.append(PreferenceStore.getInstance().getUserSuffix(true));
            CWSys.setSharedString(key.toString(), ((BindInfo)data).getMobile());
        }
    }
}
