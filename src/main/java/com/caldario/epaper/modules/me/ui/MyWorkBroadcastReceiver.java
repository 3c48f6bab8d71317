/*
 * Broadcast receiver for MyWorkFragment that reacts to three actions. A package deletion refreshes
 * the list adapter; either push-message action refreshes the unread message count and requests the
 * work list again. Any other action, and a null intent, is ignored.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldario.libs.utils.CWLog;

class MyWorkBroadcastReceiver extends BroadcastReceiver {

    final MyWorkFragment fragment;

    MyWorkBroadcastReceiver(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent != null
                    && "ACTION_PACKAGE_DELETE".equals(intent
                            .getAction())) {
                // The adapter can be null here, so it is checked before notifying.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            } else if ("BROADCAST_JPUSH_GET_CUSTOM_MSG".equals(intent
                    .getAction())) {
                CWLog.d("JPush", "[MyWorkFragment] 接收到推送下来的自定义消息:");
                // Custom and notice pushes are handled the same way; both pass true to
                // requestWorks.
                fragment.fetchMsgCount();
                fragment.requestWorks(true);

            } else if ("BROADCAST_JPUSH_GET_NOTICE_MSG".equals(intent
                    .getAction())) {
                CWLog.d("JPush", "[MyWorkFragment] 接收到推送下来的通知:");
                fragment.fetchMsgCount();
                fragment.requestWorks(true);
            }
        }
    }
}
