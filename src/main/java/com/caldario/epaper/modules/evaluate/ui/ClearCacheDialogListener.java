/*
 * Positive-button handler that discards a saved session. It deletes the answer folder named by the
 * stored work UUID, clears the activity's records, then reports back through failed(null) rather
 * than success.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.callback.RequestCallback;

final class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    private final BaseSpeechActivity activity;
    private final RequestCallback callback;

    ClearCacheDialogListener(BaseSpeechActivity baseSpeechActivity, RequestCallback requestCallback) {
        activity = baseSpeechActivity;
        callback = requestCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The UUID saved under workUuidKey() selects which answer folder is deleted.
        FileUtils.delete(StoragePaths.ensureAnswerDir(CWSys.getSharedString(activity.workUuidKey())));
        activity.clearRecords();
        // The callback's failure path receives a null payload.
        callback.failed(null);
    }
}
