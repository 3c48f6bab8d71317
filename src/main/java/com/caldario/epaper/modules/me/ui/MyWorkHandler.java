/*
 * Handler for MyWorkFragment with two message kinds. Message 1 shows the unread count taken from
 * the "msgNum" extra on the count text. Message 2 starts the download animation on the animation
 * image.
 */
package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyWorkHandler extends Handler {

    final MyWorkFragment fragment;

    MyWorkHandler(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int noReadMsgCount = msg.getData().getInt("msgNum");
            // A count of 0 hides the badge; a count of 3, for example, shows the text "3".
            if (noReadMsgCount == 0) {
                fragment.msgCountText.setVisibility(View.GONE);
            } else {
                fragment.msgCountText.setVisibility(View.VISIBLE);
                fragment.msgCountText.setText(noReadMsgCount + "");
            }
            // The fragment's stored count is reset to 0 after every badge update, whatever value
            // was shown.
            fragment.unreadMsgCount = 0;
        } else if (msg.what == 2) {
            // Brought to the front first, so the animated image draws above its sibling views.
            fragment.downloadAnimImage.bringToFront();
            fragment.downloadAnimImage.startAnimation(fragment.createDownloadAnimation());
        }
    }

}
