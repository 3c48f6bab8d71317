/*
 * Handles the re-scoring request. A returned TempLs becomes the activity's pendingLs, and the
 * retry button is clicked in code to run scoring again. A null result or either failure shows an
 * error toast and closes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.TempLs;
import com.caldario.mobilelib.callback.RequestCallback;

class ReEvaluateCallback extends RequestCallback {
    final ListenSpeakWorkActivity activity;
    
    ReEvaluateCallback(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void success(Object object) {
        activity.pendingLs = (TempLs) object;
        // Casting null succeeds, so a null result reaches the else branch and is treated as a
        // failure.
        if (activity.pendingLs != null) {
            activity.retryButton.performClick();
        } else {
            failed(null);
        }
    }

    @Override
    public void failed(Object object) {
        activity.showToastError("重新评测失败!找不到可评测的资源");
        activity.finish();
    }

    @Override
    public void failed(int result, Object object) {
        failed(null);
    }
}
