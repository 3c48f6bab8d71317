/*
 * Handles a click in the study record dialog. If the button text equals submit_again, the answer's
 * local path is checked and a SubmitWorkRunnable is scheduled with a delay value of 10. The dialog
 * is dismissed whichever button was pressed.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

class SubmitAgainClickListener implements View.OnClickListener {

	Answer answer;

	final StudyRecordActivity activity;

	public SubmitAgainClickListener(StudyRecordActivity activity, Answer answer) {
		this.activity = activity;
		this.answer = answer;
	}

	public void onClick(View v) {
		String s = ((Button) v).getText().toString();
		if (activity.getString(StringResourceIds.submit_again).equals(s)) {
			String str = answer.getDoWorkLocalPath();
			// a path that is not an archive is resolved to its answer folder before checking
			String checkPath = str;
			if ((!TextUtils.isEmpty(str))
					&& (!str.endsWith(".zip"))) {
				checkPath = StoragePaths.getAnswerPath(str);
			}

			// Only emptiness is checked here; whether the folder exists is checked in
			// SubmitWorkRunnable.
			if (TextUtils.isEmpty(checkPath)) {
				activity.showToastError(StringResourceIds.file_no_exist);
			} else {
				// The raw path, not checkPath, is passed on; SubmitWorkRunnable resolves it again.
				DelayedTaskScheduler.getInstance().schedule(
						new SubmitWorkRunnable(this,str), 10);
			}

		}

		activity.dialog.dismiss();
	}

}
