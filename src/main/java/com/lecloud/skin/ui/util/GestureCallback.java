/*
 * Receives the signed seek offset of a horizontal drag, and a notice when such a drag ends.
 */
package com.lecloud.skin.ui.util;

public interface GestureCallback {
    void onSeek(int progress);
    void onGestureEnd();
}
