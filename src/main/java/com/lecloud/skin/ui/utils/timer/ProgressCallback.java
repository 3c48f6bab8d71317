/*
 * A tick hook that ProgressTimer calls on the main thread each period.
 */
package com.lecloud.skin.ui.utils.timer;

public interface ProgressCallback {
    void onTick();
}
