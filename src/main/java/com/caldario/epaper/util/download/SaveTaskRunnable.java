package com.caldario.epaper.util.download;

/**
 * Writes a task's current state to the download records, off the UI thread.
 */
class SaveTaskRunnable implements Runnable
{
	final DownloadManager manager;

	final DownloadInfo task;

	SaveTaskRunnable(DownloadManager manager, DownloadInfo task)
	{
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void run()
	{
		DownloadCacheUtil.save(task);
	}
}
