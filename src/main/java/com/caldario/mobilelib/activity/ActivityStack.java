/*
 * Lazily created singleton that keeps ActivityInfo entries in insertion order, so the last one
 * added is the top. The list is guarded by the instance lock, and finishAll empties it and
 * finishes each activity.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in the order they were created; the last one is on top.
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final List<ActivityInfo> stack = new ArrayList<ActivityInfo>();
	private Activity currentActivity;

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void add(ActivityInfo info) {
		stack.add(info);
	}

	public synchronized void remove(ActivityInfo info) {
		// Removes the first matching entry by identity, so an entry added twice needs two
		// removals.
		stack.remove(info);
	}

	public synchronized Activity getTopActivity() {
		if (stack.isEmpty()) {
			return null;
		}
		return stack.get(stack.size() - 1).getActivity();
	}

	/**
	 * Finds the newest entry whose activity has this package and class name.
	 */
	public synchronized ActivityInfo getActivityInfo(String packageName, String activityName) {
		// Scans newest first, so with two instances of the same activity class the later one is
		// returned.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityInfo info = stack.get(i);
			Activity act = info.getActivity();
			if (act.getPackageName().equals(packageName)
					&& act.getClass().getName().equals(activityName)) {
				return info;
			}
		}
		return null;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public void finishAll() {
		List<ActivityInfo> copy;
		synchronized (this) {
			// Copies and clears under the lock, then finishes outside it. Calls back into this
			// stack during finish() therefore do not alter the list being walked.
			copy = new ArrayList<ActivityInfo>(stack);
			stack.clear();
		}
		for (ActivityInfo info : copy) {
			if (!info.getActivity().isFinishing()) {
				info.getActivity().finish();
			}
		}
	}
}
