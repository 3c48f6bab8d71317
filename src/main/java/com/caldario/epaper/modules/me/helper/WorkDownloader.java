/*
 * Singleton that tracks downloaded work packages. enqueue() records a task in pendingTasks and
 * schedules a DownloadTask. startUnzip() marks the task 22 and schedules an UnzipTask, whose
 * callback removes the task from the list once extraction succeeds.
 */
package com.caldario.epaper.modules.me.helper;

import android.text.TextUtils;
import android.util.Log;

import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.volley.AsyncDownload;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkDownloader {
    private static WorkDownloader instance;
    /**
     * Both directories are read once, when the class loads.
     */
    public static final String storageDir = AppPaths.getDownloadDir();
    public static final String cacheDir = AppPaths.getPackagesDir();
    List<DownloadInfo> pendingTasks = new ArrayList<>();
    AsyncDownload asyncDownload = AsyncDownload.getInstance();
    public static String TAG = WorkDownloader.class.getSimpleName();

    private WorkDownloader() {
    }

    public static WorkDownloader getInstance() {
        // Lazy creation; the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (WorkDownloader.class) {
                if (instance == null) {
                    instance = new WorkDownloader();
                }
            }
        }
        return instance;
    }

    public void enqueue(DownloadInfo task) {
        String url = task.getUrl();
        String storageFilePath = task.getSavePath();
        // A task without a url or a save path is ignored and not recorded.
        if (TextUtils.isEmpty(storageFilePath) || TextUtils.isEmpty(url)) return;
        // A task already in the list is not added again, but its download is still scheduled once
        // more.
        if (pendingTasks.indexOf(task) == -1) {
            pendingTasks.add(task);
        }
        DelayedTaskScheduler.getInstance().schedule(new DownloadTask(this, url, storageFilePath, task), 10);
    }

    final void startUnzip(DownloadInfo task) {
        // Status 22 is set before the unzip is scheduled, so observers can see the change before
        // extraction starts.
        task.setStatus(22);
        final String mFiledirName = new File(task.getSavePath()).getName();
        Log.d("upzip", "##########MyWork startUpZip##########");
        DelayedTaskScheduler.getInstance().schedule(new UnzipTask(this, task), 10);
    }
}
