package com.caldario.epaper.modules.me.ui;

import android.os.Bundle;
import android.os.Message;

/**
 * Sends the summed unread message count to the fragment's UI handler (what 1, "msgNum").
 */
class MsgCountUpdateRunnable implements Runnable {

    final MyWorkFragment fragment;

    MsgCountUpdateRunnable(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = fragment.uiHandler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putInt("msgNum", fragment.unreadMsgCount);
        msg.setData(data);
        fragment.uiHandler.sendMessage(msg);
    }
}
