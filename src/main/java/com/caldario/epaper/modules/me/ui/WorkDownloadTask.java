/*
 * Decides what tapping a work item does, based on its local download state. If there is neither a
 * finished download record nor the main catalogue JSON, it either starts fetching the work detail,
 * with the download animation, or acts on a task already queued for the same save path according
 * to that task's status. Otherwise it makes sure a DownloadInfo with the package and chapter
 * exists and, if the service for the resource is available, opens the work through loadWorkMain.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;

import java.io.File;

class WorkDownloadTask implements Runnable {

    final MyWorkFragment fragment;
    final WorkContents contents;
    final String url;
    final int resourceType;
    final int resourceIndex;
    final String title;
    final String coverUrl;

    WorkDownloadTask(MyWorkFragment fragment, WorkContents contents, String url, int resourceType,
            int resourceIndex, String title, String coverUrl) {
        this.fragment = fragment;
        this.contents = contents;
        this.url = url;
        this.resourceType = resourceType;
        this.resourceIndex = resourceIndex;
        this.title = title;
        this.coverUrl = coverUrl;
    }

    @Override
    public void run() {
        DownloadInfo finishedTask = DownloadManager.getInstance().getFinishedTask(
                contents.getPackageId(), contents.getcId());
        String mainJsonPath = StoragePaths.getCatalogueMainJsonPath(contents.getPackageId(),
                contents.getcId());
        // Either signal counts as downloaded: a finished record alone, or a main JSON file alone,
        // leads to the else branch.
        if ((finishedTask == null) && (!new File(mainJsonPath).exists())) {
            // Only the save path is set on this probe before it is passed to findTask.
            DownloadInfo task = new DownloadInfo();
            task.setSavePath(DownloadManager.getInstance().getSavePath(contents.getPackageId(),
                    contents.getcId()));
            DownloadInfo downloadingTask = DownloadManager.getInstance().findTask(task);
            if (downloadingTask == null) {
                // Message 2 makes MyWorkHandler play the download animation while the detail
                // request starts.
                fragment.uiHandler.sendEmptyMessage(2);
                fragment.loadWorkDetail(url, contents.getPackageId(), contents.getcId());
            } else {
                // Status 1 or 2 pauses the task, 4 resumes it and 5 submits it again; any other
                // status leaves it unchanged, so repeated taps switch between pause and resume.
                switch (downloadingTask.getStatus()) {
                    case 1:
                    case 2:
                        DownloadManager.getInstance().pauseTask(downloadingTask);
                        break;
                    case 4:
                        DownloadManager.getInstance().resumeTask(downloadingTask);
                        break;
                    case 5:
                        DownloadManager.getInstance().submitTask(downloadingTask);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // When the main JSON exists but there is no finished record, a DownloadInfo is built
            // that carries just the book id and chapter id from the contents.
            if (finishedTask == null) {
                finishedTask = new DownloadInfo();
                finishedTask.setBookId(contents.getPackageId());
                finishedTask.setChapterId(contents.getcId());
            }

            // 检查服务有效期
            if (fragment.isServiceAvailable(resourceType, resourceIndex)) {
                // Nothing opens when isServiceAvailable returns false for this resource type and
                // index.
                fragment.loadWorkMain(url, contents, finishedTask, title, coverUrl,
                        resourceType);
            }

        }
    }

}
