/*
 * Runnable that decides what to do when a work's package may not be on disk. If there is neither a
 * finished download record nor a catalogue main.json, it looks up a live task by save path. It
 * then pauses, resumes or resubmits that task according to its status, or asks the activity to
 * fetch download info when no task exists. WorkMessageActivity.prepareWorkPackage schedules it
 * with a 10 ms delay.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.CWLog;

import java.io.File;

class DownloadCheckTask implements Runnable {
	final WorkContents contents;
	final WorkMessageActivity activity;
	
	DownloadCheckTask(final WorkMessageActivity activity, final WorkContents contents) {
		this.activity = activity;
		this.contents = contents;
	}

	public void run() {
		// Either a finished record or an existing main.json counts as already downloaded and sends
		// control to the else branch.
		DownloadInfo finishedTask = DownloadManager.getInstance().getFinishedTask(contents.getPackageId(), contents.getcId()); 
		
		String catalogueMainJsonPath = StoragePaths.getCatalogueMainJsonPath(contents.getPackageId(), contents.getcId());
		if (finishedTask == null && (!new File(catalogueMainJsonPath).exists())) {

			// 这里检查是否有下载任务正在进行，避免重复插入
			DownloadInfo downloadTask= new DownloadInfo();
			// The probe object only needs its save path, because the lookup is made by that path
			// alone.
			downloadTask.setSavePath(DownloadManager.getInstance().getSavePath(contents.getPackageId(), contents.getcId()));
			// The probe is replaced by the queued task, or by null when no task exists for that
			// path.
			downloadTask = DownloadManager.getInstance().findTask(downloadTask);
			if(downloadTask == null){
				// 有的作业没记录的downloadInfo，先更新先关downloadbean
				activity.fetchDownloadInfo(contents.getPackageId(), contents.getcId());
			}else{
				// Status 1 or 2 pauses the task, 4 resumes it and 5 resubmits it; any other status
				// falls through with no action.
				switch(downloadTask.getStatus()){
				case 1:
				case 2:
					DownloadManager.getInstance().pauseTask(downloadTask);
					break;
				case 4:
					DownloadManager.getInstance().resumeTask(downloadTask);
					break;
				case 5:
					DownloadManager.getInstance().submitTask(downloadTask);
					break;
				}
			}

		}else{
			DownloadInfo downloadInfo = finishedTask;
			if(downloadInfo == null){
				// 做过的作业没有记录downloadInfo
				downloadInfo = new DownloadInfo();
				downloadInfo.setBookId(contents.getPackageId());
				downloadInfo.setChapterId(contents.getcId());
			
			}
			CWLog.e("TAT","【WorkMessageActivity】" + " error!!!");
		}
	
	}
}
