package com.caldario.mobilelib.activity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Runs background work (disk, database, unzip, SDK set-up) after a short delay in milliseconds.
 */
public class DelayedTaskScheduler {

	private static DelayedTaskScheduler instance;

	private final ScheduledThreadPoolExecutor executor;

	private DelayedTaskScheduler() {
		executor = new ScheduledThreadPoolExecutor(3);
	}

	public static synchronized DelayedTaskScheduler getInstance() {
		if (instance == null) {
			instance = new DelayedTaskScheduler();
		}
		return instance;
	}

	public void schedule(Runnable task, int delayMillis) {
		executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Drops the work that has not started yet.
	 */
	public void cancelAll() {
		executor.getQueue().clear();
	}
}
