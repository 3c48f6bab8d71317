/*
 * Handles the unread-message-count response. A non-null list updates the fragment's display and is
 * saved under SHARE_KEY_NO_READ_MSG_COUNT. Both failures are ignored, so the count shown before
 * stays in place.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class NoReadMsgCountCallback extends RequestCallback {

    final MyWorkFragment fragment;

    NoReadMsgCountCallback(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(int responseCode, Object data) {
    }

    @Override
    public void failed(Object data) {
    }

    @Override
    public void success(Object data) {
        if (data != null) {
            List msgCounts = (List) data;
            fragment.updateMsgCount(msgCounts);
            // The Serializable cast throws if the list's class does not implement Serializable.
            PreferenceStore.getInstance().saveSerializable("SHARE_KEY_NO_READ_MSG_COUNT",
                    (Serializable) msgCounts);
        }
    }
}
