/*
 * A daemon scheduler that locks owner.async once a second to update the owner's download lists,
 * and exits when interrupted. Each round it drops stopped downloads, fills the active list from
 * the front of the waiting queue, and starts or wakes threads. It tracks each thread's last
 * downloaded size to count idle seconds. Progress messages go to owner.mHandler, which relays them
 * on the main thread.
 */
package com.caldario.libs.utils.volley;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 调度线程：每秒把等待队列中的任务移入下载中（不超过 MAX_DOWNLOAD_COUNT），启动或唤醒下载线程，
 * 发送进度，并停止超过 DOWNLOADING_TIME_OUT 秒没有进度的任务。
 */
class MainThread extends Thread {
	private static final int DOWNLOAD_DOWNLOADING = 0;

	final AsyncDownload owner;
	private final Map<AsyncDownload.DownloadThread, Long> lastSizes = new HashMap<AsyncDownload.DownloadThread, Long>();

	MainThread(AsyncDownload owner) {
		this.owner = owner;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			// The lock is released before sleeping, so other code holding owner.async can change
			// the lists between rounds.
			synchronized (owner.async) {
				schedule();
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt is the only way out of this loop.
				return;
			}
		}
	}

	private void schedule() {
		// 去掉已停止的
		Iterator<AsyncDownload.DownloadThread> it = owner.downloading.iterator();
		while (it.hasNext()) {
			AsyncDownload.DownloadThread downThread = it.next();
			if (downThread.isStop()) {
				it.remove();
				// Removing the size entry as well keeps lastSizes from growing with finished
				// downloads.
				lastSizes.remove(downThread);
			}
		}
		// 按优先级队列补充下载
		while (owner.downloadThreadList != null && !owner.downloadThreadList.isEmpty()
				&& owner.downloading.size() < AsyncDownload.MAX_DOWNLOAD_COUNT) {
			AsyncDownload.DownloadThread downThread = owner.downloadThreadList.remove(0);
			// Stopped entries are discarded as they leave the queue and do not take an active
			// slot.
			if (!downThread.isStop()) {
				owner.downloading.add(downThread);
			}
		}
		for (AsyncDownload.DownloadThread downThread : new ArrayList<AsyncDownload.DownloadThread>(owner.downloading)) {
			if (downThread.isPause()) {
				continue;
			}
			if (!downThread.isAlive()) {
				// A thread is started in its first round; size tracking begins in the next round.
				downThread.getThread().start();
				continue;
			}
			// 恢复后唤醒暂停中的线程
			synchronized (downThread) {
				// notify requires the thread's monitor; it wakes a thread that waits on it after a
				// pause and has no effect when none is waiting.
				downThread.notify();
			}
			AsyncDownload.DownloadTask task = downThread.getTask();
			Long lastSize = lastSizes.get(downThread);
			// Any change in downloaded size resets the idle count; a size stuck at 2048 bytes adds
			// one second per round until the count reaches DOWNLOADING_TIME_OUT.
			if (lastSize == null || lastSize.longValue() != task.getDownSize()) {
				lastSizes.put(downThread, task.getDownSize());
				downThread.resetSecond();
			} else {
				downThread.addSecond(1);
				if (downThread.getSeconds() >= AsyncDownload.DOWNLOADING_TIME_OUT) {
					// 超时：停止请求，由下载线程报告结果
					downThread.stop();
					continue;
				}
			}
			// Progress is sent only once the total size is known, so listeners never get a total
			// of zero.
			if (task.getTotalSize() > 0) {
				Message msg = owner.mHandler.obtainMessage(DOWNLOAD_DOWNLOADING);
				msg.obj = task;
				msg.sendToTarget();
			}
		}
	}
}
