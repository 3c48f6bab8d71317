/*
 * Refreshes the cached class list after a join. A successful response is saved under
 * SHARE_KEY_CLASS_LIST and set as the application's class list. Either failure falls back to the
 * activity's cacheClassList with the joined class.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class JoinClassRefreshCallback extends RequestCallback {

    final JoinClassActivity activity;

    final Clazz clazz;

    JoinClassRefreshCallback(JoinClassActivity activity, Clazz clazz) {
        this.activity = activity;
        this.clazz = clazz;
    }

    @Override
    public void success(Object object) {
        PreferenceStore.getInstance().saveSerializable(
                "SHARE_KEY_CLASS_LIST", (Serializable) object);
        // Raw List cast; the response is stored without checking its element type.
        activity.application.setClazzList((List) object);
    }

    @Override
    public void failed(int status, Object object) {
        activity.cacheClassList(clazz);
    }

    @Override public void failed(Object object) {
        activity.cacheClassList(clazz);
    }
}
