/*
 * Singleton that hands extraction to ZipExtractor on the DelayedTaskScheduler worker with no
 * delay, so it waits behind work queued earlier. It then posts the outcome to the main looper.
 */
package com.caldario.mobilelib.activity;

import android.os.Handler;
import android.os.Looper;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Unzips in the background and reports on the main thread: success(destDir) or failed(zipPath).
 */
public class UnzipManager {

	private static UnzipManager instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private UnzipManager() {
	}

	public static synchronized UnzipManager getInstance() {
		if (instance == null) {
			instance = new UnzipManager();
		}
		return instance;
	}

	public void unzip(final String zipPath, final String destDir, final RequestCallback callback) {
		DelayedTaskScheduler.getInstance().schedule(new Runnable() {
			@Override
			public void run() {
				final boolean ok = ZipExtractor.getInstance().extract(zipPath, destDir);
				// Posting moves the callback onto the main thread. The callback must not be null,
				// since it is called without a check.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							callback.success(destDir);
						} else {
							callback.failed(zipPath);
						}
					}
				});
			}
		}, 0);
	}
}
