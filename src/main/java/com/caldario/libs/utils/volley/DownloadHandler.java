/*
 * Runs on the main looper and relays download messages whose obj is a task. The message's what
 * value chooses which OnProgressUpdate method of the task is called. Afterwards each of the
 * owner's global callbacks receives the raw status. Messages are posted from other threads, such
 * as the progress ticks from MainThread.
 */
package com.caldario.libs.utils.volley;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * 把下载线程的消息转到主线程，分发给任务的 OnProgressUpdate 和 AsyncDownload 的 Callback。
 */
class DownloadHandler extends Handler {
	private static final int DOWNLOAD_DOWNLOADING = 0;
	private static final int DOWNLOAD_COMPLETED = 1;
	private static final int DOWNLOAD_COMPLETE = 2;
	private static final int DOWNLOAD_START = 5;
	private static final int DOWNLOAD_ERROR = -1;

	final AsyncDownload owner;

	DownloadHandler(AsyncDownload owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		AsyncDownload.DownloadTask task = (AsyncDownload.DownloadTask) msg.obj;
		if (task == null) {
			return;
		}
		// Iterating over a copy lets a listener add or remove listeners during its callback
		// without a ConcurrentModificationException.
		for (AsyncDownload.OnProgressUpdate update : new ArrayList<AsyncDownload.OnProgressUpdate>(task.getOnProgressUpdate())) {
			switch (msg.what) {
			case DOWNLOAD_START:
			// Start and downloading both report progress as the total size and the downloaded
			// size.
			case DOWNLOAD_DOWNLOADING:
				update.progressUpdate(task.getTotalSize(), task.getDownSize(), task.getTag());
				break;
			case DOWNLOAD_COMPLETED:
				update.completed(task);
				break;
			case DOWNLOAD_COMPLETE:
				update.complete(task.getDownSize(), task.getTag());
				break;
			case DOWNLOAD_ERROR:
				update.error(msg.arg1, task);
				break;
			// Other what values reach only the global callbacks below.
			default:
				break;
			}
		}
		if (owner.mCallbacks != null) {
			for (com.caldario.libs.utils.volley.Callback callback : new ArrayList<com.caldario.libs.utils.volley.Callback>(owner.mCallbacks)) {
				// what is passed through unchanged, so the values senders use must match the
				// status codes that Callback defines.
				callback.onDownloadStatus(msg.what, task);
			}
		}
	}
}
