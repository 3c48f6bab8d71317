/*
 * Runnable that WorkDownloader.startUnzip schedules; it extracts the task's saved zip into the
 * answers directory through UnzipManager.
 */
package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.UnzipManager;
import com.caldario.zip.ZipUtils;

import java.io.File;
import java.util.List;

class UnzipTask implements Runnable {
    final WorkDownloader owner;
    final DownloadInfo task;

    UnzipTask(WorkDownloader owner, DownloadInfo task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        List<String> list = ZipUtils.getEntryNames(new File(task.getSavePath()));
        String unzipFilename = "";
        // The first entry name is kept for cleanup on failure; an empty archive leaves "" so a
        // failure deletes nothing.
        if (list.size() > 0) {
            unzipFilename = list.get(0);
        }
        CWLog.d(WorkDownloader.TAG, "startUpZip " + unzipFilename);
        UnzipManager.getInstance().unzip(task.getSavePath(), StoragePaths.getAnswersDir(), new UnzipCallback(this, unzipFilename));
    }
}
