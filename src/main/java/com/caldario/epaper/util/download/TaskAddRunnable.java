/*
 * Runs a submitted download on the scheduler. It resolves the listed instance of the task and, if
 * no save path is set, derives one from the URL. If the chapter's main JSON already exists, it
 * marks the task done. Otherwise it enrols the task in the list and starts the transfer. In both
 * cases the status is saved and a DownloadEvent is posted. Tasks with an empty URL are skipped.
 */
package com.caldario.epaper.util.download;

import android.text.TextUtils;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.StoragePaths;

import java.io.File;

class TaskAddRunnable implements Runnable
{
	final DownloadInfo task;

	final DownloadManager manager;

	TaskAddRunnable(DownloadManager manager, DownloadInfo task)
	{
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void run()
	{
		DownloadInfo download = manager.findTask(task);
		if (download == null)
		{
			download = task;
		}

		if (download != null && !TextUtils.isEmpty(download.getUrl()))
		{
			// 设置保存路径
			if (TextUtils.isEmpty(download.getSavePath()))
			{
				download.setSavePath(DownloadFileUtils.getLocalDownloadPath(download.getUrl()));
			}
			// 判断是否已下载
			String localPath = StoragePaths.getCatalogueMainJsonPath(download.getBookId(),
					download.getChapterId());
			if (new File(localPath).exists())
			{
				manager.markCompleted(download);
				download.setStatus(3);
			}
			else
			{
				// A task that is already listed with status 1, 2 or 3 keeps that status, but
				// startDownload is still called for it.
				if (!manager.tasks.contains(download))
				{
					manager.tasks.add(download);
					download.setStatus(1);
				}
				else if (download.getStatus() == 5
						|| download.getStatus() == 4
						|| download.getStatus() == 22)
				{
					download.setStatus(1);
				}
				manager.startDownload(download);
			}
			manager.notifyStatus(download);
			BusRegistry.getInstance().post(new DownloadEvent(download, null));
		}
	}
}
