package com.caldario.epaper.util.download;

import com.caldario.epaper.event.DownloadEvent;
import com.caldario.event.BusRegistry;
import com.caldario.libs.utils.volley.AsyncDownload;

/**
 * Follows one chapter download: progress in percent, unzip when the file is complete, status 5
 * on failure.
 */
class DownloadCallback extends AsyncDownload.OnProgressUpdate
{
	final DownloadManager manager;

	final DownloadInfo task;

	DownloadCallback(DownloadManager manager, DownloadInfo task)
	{
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void progressUpdate(long totalSize, long downloadedSize, Object tag)
	{
		task.setLength(totalSize);
		// the first progress of a waiting task: it is now downloading
		if (task.getStatus() == 1)
		{
			task.setStatus(2);
		}
		if (totalSize > 0)
		{
			task.setProgress((int) (downloadedSize * 100 / totalSize));
		}
		BusRegistry.getInstance().post(new DownloadEvent(task, null));
	}

	@Override
	public void error(int errorType, AsyncDownload.DownloadTask downloadTask)
	{
		task.setStatus(5);
		manager.notifyStatus(task);
		BusRegistry.getInstance().post(new DownloadEvent(task, null));
	}

	@Override
	public void completed(AsyncDownload.DownloadTask downloadTask)
	{
		manager.startUnzip(task);
	}

	@Override
	public void complete(long downloaded, Object tag)
	{
		manager.startUnzip(task);
	}
}
