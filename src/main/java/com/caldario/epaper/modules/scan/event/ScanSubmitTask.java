package com.caldario.epaper.modules.scan.event;

/**
 * Asks the scan screen to submit the answer cards taken; completed tells whether the success
 * dialog should follow.
 */
public class ScanSubmitTask {
	private final boolean completed;

	public ScanSubmitTask(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return completed;
	}
}
