/*
 * Handles a message-list response. A non-null list updates the fragment's message counts, and in
 * every case, on success and on both failures, fetchMsgCount is called afterwards, so that
 * follow-up runs whatever the outcome.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class MsgListCallback extends RequestCallback {

    final MyWorkFragment fragment;

    MsgListCallback(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object data) {
        // Null data skips the count update but not the fetch below.
        if (data != null) {
            List msgCounts = (List) data;
            fragment.updateMsgCount(msgCounts);
        }
        fragment.fetchMsgCount();
    }

    @Override
    public void failed(int responseCode, Object data) {
        fragment.fetchMsgCount();
    }

    @Override
    public void failed(Object data) {
        fragment.fetchMsgCount();
    }
}
