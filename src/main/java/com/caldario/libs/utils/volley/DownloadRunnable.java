/*
 * A daemon thread that runs one DownloadThread by passing it to its owner's run method.
 */
package com.caldario.libs.utils.volley;

/**
 * 执行一个下载任务的线程。
 */
class DownloadRunnable extends Thread {
	final AsyncDownload.DownloadThread downThread;

	DownloadRunnable(AsyncDownload.DownloadThread downThread) {
		this.downThread = downThread;
		setDaemon(true);
	}

	@Override
	public void run() {
		downThread.owner.run(downThread);
	}
}
