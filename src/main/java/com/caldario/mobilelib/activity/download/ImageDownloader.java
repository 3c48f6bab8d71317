package com.caldario.mobilelib.activity.download;

import android.graphics.Bitmap;

import com.caldario.mobilelib.activity.ImageFileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs image load tasks one at a time and fetches images into the image cache.
 */
public class ImageDownloader {

	private static ImageDownloader instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Map<LoadTask, Future<?>> tasks = new HashMap<LoadTask, Future<?>>();

	private ImageDownloader() {
	}

	public static synchronized ImageDownloader getInstance() {
		if (instance == null) {
			instance = new ImageDownloader();
		}
		return instance;
	}

	public synchronized void submit(final LoadTask task) {
		tasks.put(task, executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					task.execute();
				} finally {
					synchronized (ImageDownloader.this) {
						tasks.remove(task);
					}
				}
			}
		}));
	}

	/**
	 * Forgets the task; one that has not started yet will not run.
	 */
	public synchronized void cancel(LoadTask task) {
		Future<?> future = tasks.remove(task);
		if (future != null) {
			future.cancel(false);
		}
	}

	/**
	 * Downloads the image in the background and saves it under its URL in the image cache.
	 */
	public void download(final String url) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = ImageFileUtils.downloadBitmap(url);
				if (bitmap != null) {
					ImageFileUtils.saveBitmap(bitmap, url);
				}
			}
		});
	}
}
