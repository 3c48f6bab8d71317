/*
 * Keeps one process-wide list of active chapter downloads and moves each one through download,
 * unzip and completion, posting a DownloadEvent after each status change. submitTask schedules a
 * TaskAddRunnable, which starts the transfer. notifyStatus schedules a SaveTaskRunnable that
 * receives the task. Pause, resume and stop work on the listed instance that findTask returns, so
 * they depend on DownloadInfo.equals. The finished-task queries read from DownloadCacheUtil and
 * also require the chapter's catalogue directory to exist on disk.
 */
package com.caldario.epaper.util.download;

import android.util.Log;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.volley.AsyncDownload;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.UnzipManager;

import java.io.File;
import java.util.List;

/**
 * Description: 用于任务下载管理的类
 * 
 */
public class DownloadManager
{
	/**
	 * Declared volatile so that the unlocked null check in getInstance sees a fully constructed
	 * object once createInstance has published it.
	 */
	private static volatile DownloadManager instance;

	/**
	 * A package-visible list of in-progress tasks. It is loaded from DownloadCacheUtil at
	 * construction, and TaskAddRunnable and UnzipCallback also edit it directly.
	 */
	List<DownloadInfo> tasks;

	public static final String packagesDir = AppPaths.getPackagesDir();

	public static final String downloadDir = AppPaths.getDownloadDir();

	private DownloadManager()
	{
		loadTasks();
	}

	/**
	 * Double-checked creation: once the instance is set, the fast path skips the lock, and
	 * createInstance checks again under the class lock so that only one instance is built.
	 */
	public static DownloadManager getInstance()
	{
		if (instance == null)
		{
			createInstance();
		}
		return instance;
	}

	private static synchronized void createInstance()
	{
		if (instance == null)
		{
			instance = new DownloadManager();
		}
	}

	/**
	 * 延迟提交任务
	 * 
	 * @param info
	 */
	public void submitTask(DownloadInfo info)
	{
		// The add runs later on the scheduler with a delay argument of 10, so the task's status
		// and list membership have not changed yet when this method returns.
		DelayedTaskScheduler.getInstance().schedule(new TaskAddRunnable(this, info), 10);
	}

	final void startDownload(DownloadInfo task)
	{
		CWLog.i("download", "startDownload");
		// The save path serves both as the destination and as the handle that puase, resume and
		// remove use below, so it must not change while the task is active.
		AsyncDownload.getInstance().addTask(task.getUrl(), null, task.getSavePath(),
				new DownloadCallback(this, task), task.getSavePath());
	}

	final void startUnzip(DownloadInfo task)
	{
		CWLog.i("download", "STATU_UPZIPING");
		// Prefer the listed instance, so that status 22 and the event land on the object other
		// holders see. Otherwise fall back to the given task.
		DownloadInfo downloadInfo = findTask(task);
		if (downloadInfo != null)
		{
			task = downloadInfo;
		}

		if (task != null)
		{
			task.setStatus(22);
			BusRegistry.getInstance().post(new DownloadEvent(task, null));
			Log.d("upzip", "##########DownLoad startUpZip##########");
			// Extracts the downloaded file into the packages directory. UnzipCallback then sets
			// the status to 3 or 5.
			UnzipManager.getInstance().unzip(task.getSavePath(), AppPaths.getPackagesDir(),
					new UnzipCallback(this, task));
		}
	}

	final void markCompleted(DownloadInfo task)
	{
		CWLog.i("download", "completed");
		task.setKey(DownloadFileUtils.lookupText(task.getBookId(), task.getChapterId()));
	}

	/**
	 * 暂停任务
	 * 
	 * @param info
	 */
	public void pauseTask(DownloadInfo info)
	{
		CWLog.i("download", "pauseTaskSavePath=" + info.getSavePath());
		DownloadInfo downloadInfo = findTask(info);
		if (downloadInfo == null)
		{
			// An unknown task is added to the list so that later lookups and saves see its paused
			// state. resumeTask does the same below.
			tasks.add(info);
			downloadInfo = info;
		}
		AsyncDownload.getInstance().puase(downloadInfo.getSavePath());
		downloadInfo.setStatus(4);
		notifyStatus(downloadInfo);
		BusRegistry.getInstance().post(new DownloadEvent(downloadInfo, null));
	}

	/**
	 * 开始任务
	 * 
	 * @param info
	 */
	public void resumeTask(DownloadInfo info)
	{
		CWLog.i("download", "resumeTask");
		DownloadInfo downloadInfo = findTask(info);
		if (downloadInfo == null)
		{
			tasks.add(info);
			downloadInfo = info;
		}
		AsyncDownload.getInstance().resume(downloadInfo.getSavePath());
		downloadInfo.setStatus(2);
		notifyStatus(downloadInfo);
		BusRegistry.getInstance().post(new DownloadEvent(downloadInfo, null));
	}

	/**
	 * 停止任务
	 * 
	 * @param info
	 */
	public void stopTask(DownloadInfo info)
	{
		CWLog.i("download", "stopTask");
		DownloadInfo downloadInfo = findTask(info);
		if (downloadInfo == null)
		{
			downloadInfo = info;
		}
		AsyncDownload.getInstance().remove(downloadInfo.getSavePath(), true);
		// List.remove uses equals, so in path mode the first listed task with the same save path
		// is the one removed.
		if (tasks.contains(downloadInfo))
		{
			tasks.remove(downloadInfo);
		}
		// The stop is still saved and posted after removal, with status 0, so listeners learn the
		// task has stopped.
		downloadInfo.setStatus(0);
		notifyStatus(downloadInfo);
		BusRegistry.getInstance().post(new DownloadEvent(downloadInfo, null));
	}

	public void stopRunningTasks()
	{
		// tempTasks is the same list object, not a copy, so removals by stopTask show up in it.
		// Only statuses 1 and 2 are stopped, so paused (4) and errored (5) entries stay in the
		// list.
		List<DownloadInfo> tempTasks = tasks;
		// 倒序遍历，stopTask会从列表中移除任务
		for (int i = tempTasks.size() - 1; i >= 0; i--)
		{
			DownloadInfo task = tempTasks.get(i);
			if (task.getStatus() == 1 || task.getStatus() == 2)
			{
				stopTask(task);
			}
		}
	}

	/**
	 * 查找任务
	 * 
	 * @param info
	 * @return
	 */
	public DownloadInfo findTask(DownloadInfo info)
	{
		// Returns null when no element matches. The argument's equalsWork flag decides whether the
		// match is by path or by IDs.
		int i = tasks.indexOf(info);
		DownloadInfo download = null;
		if (i != -1)
		{
			download = tasks.get(i);
		}
		return download;
	}

	private void loadTasks()
	{
		tasks = DownloadCacheUtil.getDownloadingTasks();
		for (DownloadInfo info : tasks)
		{
			// Every reloaded task is set to 5 and saved again, so no cached entry counts as still
			// running. TaskAddRunnable later turns 5 back into 1 when the task is submitted again.
			info.setStatus(5);
			notifyStatus(info);
		}
	}

	public final void notifyStatus(DownloadInfo task)
	{
		DelayedTaskScheduler.getInstance().schedule(new SaveTaskRunnable(this, task), 10);
	}

	/**
	 * 任务目录存在才算下载完毕，否则返回 null
	 * 
	 * @param key
	 * @return 已完成的任务
	 */
	public DownloadInfo getFinishedTaskByKey(String key)
	{
		DownloadInfo downloadInfo = com.caldario.epaper.util.download.DownloadCacheUtil.getTaskByKey(key);
		if (downloadInfo != null)
		{
			// Both a cached status of 3 and an existing catalogue directory are required. A cached
			// 3 whose directory has been deleted yields null.
			if (downloadInfo.getStatus() == 3)
			{
				String catalogue = StoragePaths.getCataloguePath(downloadInfo.getBookId(),
						downloadInfo.getChapterId());
				File dir = new File(catalogue);
				if (dir.exists())
				{
					return downloadInfo;
				}
			}
		}
		return null;
	}

	/**
	 * 任务目录存在才算下载完毕，否则返回 null
	 * 
	 * @param bookId
	 *            ,
	 * @param chapterId
	 * @return 已完成的任务
	 */
	public DownloadInfo getFinishedTask(String bookId, String chapterId)
	{
		DownloadInfo downloadInfo = com.caldario.epaper.util.download.DownloadCacheUtil.getTask(bookId,
				chapterId);
		if (downloadInfo != null)
		{
			if (downloadInfo.getStatus() == 3)
			{
				String catalogue = StoragePaths.getCataloguePath(bookId, chapterId);
				File dir = new File(catalogue);
				if (dir.exists())
				{
					return downloadInfo;
				}
			}
		}
		return null;
	}

	public String getSavePath(String bookId, String chapterId)
	{
		DownloadInfo downloadInfo = com.caldario.epaper.util.download.DownloadCacheUtil.getTask(bookId,
				chapterId);
		if (downloadInfo == null)
		{
			// Returns an empty string, not null, when no cached task exists.
			return "";
		}
		return downloadInfo.getSavePath();
	}
 
	public void deleteTasks(List<DownloadInfo> tasks)
	{
		if (tasks == null || tasks.size() == 0)
		{
			return;
		}
		for (DownloadInfo task : tasks)
		{
			// Each task is handled in its own try block, so an exception on one entry does not
			// stop the others from being deleted.
			try
			{
				// The parameter shadows the tasks field, but stopTask still edits the manager's
				// own list through the singleton.
				DownloadManager.getInstance().stopTask(task);
				String path = StoragePaths.getCataloguePath(task.getBookId(), task.getChapterId());
				FileUtils.delete(path);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
