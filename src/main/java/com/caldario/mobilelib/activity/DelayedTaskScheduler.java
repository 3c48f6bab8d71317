package com.caldario.mobilelib.activity;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background work (disk, database, unzip, SDK set-up) after a short delay in milliseconds, one
 * task at a time and in the order given, so a load queued after a save reads what was saved.
 */
public class DelayedTaskScheduler {

	private static DelayedTaskScheduler instance;

	private final ScheduledThreadPoolExecutor executor;

	private DelayedTaskScheduler() {
		executor = new ScheduledThreadPoolExecutor(1);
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
