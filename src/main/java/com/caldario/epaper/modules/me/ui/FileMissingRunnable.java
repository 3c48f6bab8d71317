/*
 * Shows the file-missing toast on the study record activity, reached through SubmitWorkRunnable
 * and its click listener; posted to the UI thread.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;

class FileMissingRunnable implements Runnable {

	final SubmitWorkRunnable parent;

	FileMissingRunnable(SubmitWorkRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.parent.activity.showToastError(StringResourceIds.file_no_exist);
	}
}
