/*
 * Dialog button handler that restarts the work from scratch. It rewinds to the first big question,
 * deletes the saved answer directory for the stored work uuid, resets the work state and reloads
 * the exam.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.FileUtils;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final ListenSpeakWorkActivity activity;

    ClearCacheClickListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bigQuestionIndex = 0;
        // skipCount copies bigQuestionIndex, so both end up at zero.
        activity.skipCount = activity.bigQuestionIndex;
        FileUtils.delete(StoragePaths.ensureAnswerDir(CWSys.getSharedString(activity.buildWorkUuidKey())));
        activity.resetWork();
        activity.reloadExam();
    }
}
