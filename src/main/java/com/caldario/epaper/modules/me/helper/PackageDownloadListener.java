/*
 * Upload observer that AnswerSubmitter registers with OssUploadManager. It maps each event, keyed
 * by the local package path, back to the owner's queue. Progress sets status 100 and a percentage.
 * Success removes the matching task and passes the url to onPackageReady. Failure removes the task
 * and marks it 1 with the upload's code.
 */
package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.util.ChangeObserver;
import com.caldario.event.BusRegistry;

import java.util.Iterator;

class PackageDownloadListener implements ChangeObserver {
    final AnswerSubmitter owner;

    PackageDownloadListener(AnswerSubmitter manager) {
        owner = manager;
    }

    @Override
    public void onProgress(Object flag, long curr, long total) {
        Answer work = new Answer();
        work.setDoWorkLocalPath(String.valueOf(flag));
        // A throwaway task holding only the path serves as the probe that indexOf compares against
        // the queued tasks.
        StudyRecordTask probe = new StudyRecordTask(work, 0L);
        int pos = owner.queue.indexOf(probe);
        if (pos >= 0) {
            StudyRecordTask handling = owner.queue.get(pos);
            handling.answer.setSubmitStatus(100);
            // Multiplication comes first in long arithmetic, so 300 of 1200 bytes gives 25 instead
            // of rounding to 0.
            handling.answer.setProgress((int) (curr * 100 / total));
            BusRegistry.getInstance().post(handling.answer);
        }
    }

    @Override
    public void onSuccess(Object flag, String url) {
        // The queue lock is held for the whole walk, and removal through the iterator lets the
        // loop go on; every task with a matching path is handed on.
        synchronized (owner.queue) {
            String path = String.valueOf(flag);
            Iterator<StudyRecordTask> iterator = owner.queue.iterator();
            StudyRecordTask handling;
            while (iterator.hasNext()) {
                handling = iterator.next();
                if (handling == null || path == null || handling.answer == null || handling.answer.getDoWorkLocalPath() == null) {
                    continue;
                }
                if (path.equals(handling.answer.getDoWorkLocalPath())) {
                    iterator.remove();
                    owner.onPackageReady(url, handling, owner.retryLimit);
                }
            }
        }
    }

    @Override
    public void onFailure(Object flag, int statusCode) {
        synchronized (owner.queue) {
            String path = String.valueOf(flag);
            Iterator<StudyRecordTask> iterator = owner.queue.iterator();
            StudyRecordTask handling;
            while (iterator.hasNext()) {
                handling = iterator.next();
                if (handling == null || path == null) continue;
                if (path.equals(handling.answer.getDoWorkLocalPath())) {
                    // Progress is reset so the UI shows no stale percentage; status 1 carries the
                    // upload's own status code in the message.
                    handling.answer.setProgress(0);
                    iterator.remove();
                    owner.markSubmitStatus(handling.answer, 1, owner.formatFailureMessage(statusCode));
                }
            }
        }

    }
}
