/*
 * Decides, for one work item, whether its catalogue content is already on hand or its download
 * must be started or driven. run first looks for a finished download task and for the catalogue
 * main JSON on disk. If either is present, it hands off to the activity's loadModuleMain.
 * Otherwise it looks up a task by save path, then either starts a fresh resource load through the
 * activity or changes the existing task according to its status.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;

import java.io.File;

class WorkDownloadRunnable implements Runnable {
    final WorkDetailActivity activity;
    final WorkContents contents;
    final String title;
    final String catalogueFile;
    final String jsonVersion;
    final int index;

    WorkDownloadRunnable(WorkDetailActivity activity, WorkContents contents, String title, String catalogueFile,
                         String jsonVersion, int index) {
        this.activity = activity;
        this.contents = contents;
        this.title = title;
        this.catalogueFile = catalogueFile;
        this.jsonVersion = jsonVersion;
        this.index = index;
    }

    @Override
    public void run() {
        DownloadInfo info = DownloadManager.getInstance().getFinishedTask(contents.getPackageId(), contents.getcId());
        String localCataLogFile = StoragePaths.getCatalogueMainJsonPath(contents.getPackageId(), contents.getcId());
        // Both checks must fail for the content to count as absent, so a finished task whose file
        // was deleted, or a file with no task record, still takes the loadModuleMain branch.
        if (info == null && !new File(localCataLogFile).exists()) {
            DownloadInfo downLoadInfo = new DownloadInfo();
            String path = DownloadManager.getInstance().getSavePath(contents.getPackageId(), contents.getcId());
            downLoadInfo.setSavePath(path);
            // The probe record carries only the save path, so findTask has to match on that path
            // alone.
            DownloadInfo checkInfo = DownloadManager.getInstance().findTask(downLoadInfo);
            if (checkInfo == null) {
                activity.handler.sendEmptyMessage(2);
                activity.loadResourceFile(title, contents.getPackageId(), contents.getcId());
            } else {
                // Status 1 or 2 pauses the task, 4 resumes it and 5 resubmits it; any other status
                // does nothing, and no message is sent to the activity handler on this path.
                switch (checkInfo.getStatus()) {
                    case 1:
                    case 2:
                        DownloadManager.getInstance().pauseTask(checkInfo);
                        break;
                    case 4:
                        DownloadManager.getInstance().resumeTask(checkInfo);
                        break;
                    case 5:
                        DownloadManager.getInstance().submitTask(checkInfo);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // When only the local file exists, a minimal record holding the book and chapter ids
            // is built, so loadModuleMain always receives a non-null DownloadInfo.
            if (info == null) {
                info = new DownloadInfo();
                info.setBookId(contents.getPackageId());
                info.setChapterId(contents.getcId());
            }
            activity.loadModuleMain(title, contents, info, catalogueFile, jsonVersion, index);
        }
    }
}
