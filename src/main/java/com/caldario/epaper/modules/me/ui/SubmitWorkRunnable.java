/*
 * Prepares one answer and submits it again. A folder path must resolve to an existing answer
 * folder, which is zipped and stored as the answer's local path. For a .zip path whose file is
 * gone, the folder named after it is zipped again. Status and resource type are then adjusted, and
 * AnswerSubmitter sends the answer with ResubmitCallback.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;

import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.epaper.util.StoragePaths;

import java.io.File;

class SubmitWorkRunnable implements Runnable {

	final String localPath;
	final SubmitAgainClickListener parent;

	SubmitWorkRunnable(SubmitAgainClickListener parent, String localPath) {
		this.parent = parent;
		this.localPath = localPath;
	}

	public void run() {
		if (!localPath.endsWith(".zip")) {
			File file = new File(StoragePaths.getAnswerPath(localPath));
			if (!file.exists()) {
				parent.activity.runOnUiThread(new FileMissingRunnable(this));
				// A missing folder ends the run after the toast, so nothing is submitted.
				return;
			}
			String doWorkLocalPath = EpaperRequestManager.getInstance()
					.zipFolder(localPath);
			if (!TextUtils.isEmpty(doWorkLocalPath)) {
				parent.answer.setDoWorkLocalPath(doWorkLocalPath);
			}
		} else {
			File file = new File(localPath);
			if (!file.exists()) {
				// the archive is gone, so pack the folder named after it again

				int index = localPath.lastIndexOf("/");
				int i = localPath.lastIndexOf(".");
				// For /sdcard/answers/abc123.zip, index points at the last slash and i at the dot,
				// giving abc123.
				String name = localPath.substring(index + 1, i);
				String doWorkLocalPath = EpaperRequestManager.getInstance()
						.zipFolder(name);
				// If zipping returns nothing, the old path is kept and submission still continues.
				if (!TextUtils.isEmpty(doWorkLocalPath)) {
					parent.answer.setDoWorkLocalPath(doWorkLocalPath);
				}

			}
		}
		// Status 100 is set only when the answer has no package URL yet.
		if (TextUtils.isEmpty(parent.answer.getDoWorkPackageUrl())) {
			parent.answer.setSubmitStatus(100);
		}
		// Module ids 123 and 124 get fixed resource-type values; other modules keep theirs.
		if (parent.answer.getModuleId() == 123) {
			parent.answer
					.setResourceType("eb5d05a2-d604-4879-8f9a-be5a45ae414e");
		} else if (parent.answer.getModuleId() == 124) {
			parent.answer
					.setResourceType("c458a8d4-e3ca-403c-b6b2-ae166e955590");
		}
		AnswerSubmitter.getInstance().submit(parent.answer,
				parent.activity.getUserInfoBase().getUserId(),
				new ResubmitCallback(this), null, parent.answer.getModuleId());
	}
}
