/*
 * Reports the outcome of unzipping a downloaded package. Success logs the url, sets status 3,
 * posts a DownloadEvent and removes the task from WorkDownloader's pending list. Failure deletes
 * the partly extracted folder, sets status 5 and posts the event, but leaves the task pending.
 */
package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.event.BusRegistry;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.File;

class UnzipCallback extends RequestCallback {
    final UnzipTask unzipTask;
    final String entryName;

    UnzipCallback(UnzipTask unzipTask, String entryName) {
        this.unzipTask = unzipTask;
        this.entryName = entryName;
    }

    @Override
    public void failed(int status, Object message) {

    }

    @Override
    public void failed(Object message) {
        //删除解压过的文件夹
        if (entryName != null && !entryName.isEmpty()) {
            // entryName is the archive's first entry; an empty name is skipped because the path
            // would otherwise point at the whole answers directory.
            FileUtils.delete(StoragePaths.getAnswersDir() + File.separator + entryName);
        }
        unzipTask.task.setStatus(5);
        BusRegistry.getInstance().post(new DownloadEvent(unzipTask.task, null));
    }

    @Override
    public void success(Object message) {
        // The log entry is written before the status change so the download is recorded even if a
        // subscriber throws.
        ActivityLifecycle.addLog(1, 1, 0L, unzipTask.task.getUrl(), "");
        unzipTask.task.setStatus(3);
        BusRegistry.getInstance().post(new DownloadEvent(unzipTask.task, null));
        unzipTask.owner.pendingTasks.remove(unzipTask.task);
        CWLog.d(WorkDownloader.TAG, "解压完成" + unzipTask.task.getSavePath());
    }
}
