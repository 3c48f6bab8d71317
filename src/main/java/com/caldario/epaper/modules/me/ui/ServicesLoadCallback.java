/*
 * Callback for the network services request. On success it shows the list, hides the progress bar
 * and stores the list in PreferenceStore. On a connection failure it falls back to
 * loadHomeServices.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;

import java.io.Serializable;
import java.util.List;

class ServicesLoadCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final ServicesActivity activity;

    ServicesLoadCallback(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int i, Object obj) {
        activity.showToastError(String.valueOf(obj));
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object obj) {
        // Without a network the activity shows the error and loads its home services list instead.
        activity.showToastError(StringResourceIds.connect_disable);
        activity.loadHomeServices();
        activity.hideMiddleProgressBar();
    }

    @Override
    public void success(Object obj) {
        CWLog.d("caldario", "###########getServices()  success########");
        List list = (List) obj;
        activity.showServices(list);
        activity.hideMiddleProgressBar();
        // The list is saved under SHARE_KEY_SERVICE_LIST, so the list must be Serializable or this
        // cast fails.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_SERVICE_LIST", (Serializable)list, false);
    }
}
