/*
 * Looks up a stored answer for a resource off the UI thread, then posts an AnswerShowTask to the
 * activity's UI thread that carries this task and the answer it found. The fields hold everything
 * the UI step needs to open the listen-and-speak screen, so they are all fixed in the constructor
 * before run is called.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.download.DownloadInfo;

class AnswerLoadTask implements Runnable {

    final MyWorkFragment fragment;
    final String resourceId;
    final DownloadInfo downloadTask;
    final Module itemModule;
    final int position;
    final String title;
    final WorkContents contents;
    final int resourceType;

    AnswerLoadTask(MyWorkFragment fragment, String resourceId, DownloadInfo downloadTask, Module itemModule, int position,
            String title, WorkContents contents, int resourceType) {
        this.fragment = fragment;
        this.resourceId = resourceId;
        this.downloadTask = downloadTask;
        this.itemModule = itemModule;
        this.position = position;
        this.title = title;
        this.contents = contents;
        this.resourceType = resourceType;
    }

    @Override
    public void run() {
        // Database lookup keyed by resource id; whatever it returns is handed unchanged to
        // AnswerShowTask.
        Answer answerInfo = StudyRecordDB.answerIsExistFail(resourceId);
        // Navigation touches views, so it is posted back through runOnUiThread instead of being
        // done on this thread.
        fragment.activity2.runOnUiThread(new AnswerShowTask(this, answerInfo));
    }
}
