/*
 * Shows the returned classes in ClassListActivity and caches them under SHARE_KEY_CLASS_LIST.
 * Either kind of failure only hides the middle progress bar, leaving the cache untouched.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class ClassListSaveCallback extends RequestCallback {

    final ClassListActivity activity;

    ClassListSaveCallback(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Object object) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int statusCode, Object object) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void success(Object object) {
        List<Clazz> clazzs = (List<Clazz>) object;
        activity.refreshClassList(clazzs);
        // The cast needs the returned list to implement Serializable; otherwise it throws before
        // the progress bar is hidden.
        PreferenceStore.getInstance()
                .saveSerializable("SHARE_KEY_CLASS_LIST",
                        (Serializable) clazzs);
        activity.hideMiddleProgressBar();
    }
}
