/*
 * Completes a task after extraction. On success it logs the download, sets the key, marks status 3
 * and drops the task from the manager's list. On failure it deletes the chapter's catalogue
 * directory and marks status 5, keeping the task listed so it can be submitted again. Both paths
 * save the status and post a DownloadEvent.
 */
package com.caldario.epaper.util.download;

import android.util.Log;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.callback.RequestCallback;

class UnzipCallback extends RequestCallback
{
	final DownloadInfo task;

	final DownloadManager manager;

	UnzipCallback(DownloadManager manager, DownloadInfo task)
	{
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void success(Object result)
	{
		Log.d("upzip", "##########DownLoad success##########");
		ActivityLifecycle.addLog(2, 1, 0L, task.getUrl(), "");// 添加下载日志
		manager.markCompleted(task);
		task.setStatus(3);
		manager.tasks.remove(task);
		manager.notifyStatus(task);
		BusRegistry.getInstance().post(new DownloadEvent(task, null));
	}

	@Override
	public void failed(Object reason)
	{
		Log.d("upzip", "##########DownLoad failed##########");
		FileUtils.delete(StoragePaths.getCataloguePath(task.getBookId(), task.getChapterId()));
		task.setStatus(5);
		manager.notifyStatus(task);
		BusRegistry.getInstance().post(new DownloadEvent(task, null));
	}

	@Override
	public void failed(int code, Object result)
	{
	}
}
