/*
 * Handles the result of a class lookup started from ChangeClassActivity. On success it hides both
 * progress indicators, then either reports that no class matched or opens the class list with the
 * trimmed phone input. On failure it hides the circular progress and shows the error text, or a
 * connection message when there is no error.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ChangeClassCallback extends RequestCallback {
	
final ChangeClassActivity activity;
	
	ChangeClassCallback(ChangeClassActivity changeClassActivity) {
		activity = changeClassActivity;
	}

	public void success(Object obj) {
		List<Clazz> clazzes = (List<Clazz>) obj;
		activity.hideMiddleProgressBar();
		activity.hideCricleProgress();
		// A null or empty list stops here with a toast, so the class list opens only when at least
		// one class came back.
		if (clazzes == null || clazzes.size() == 0) {
			activity.showErrorToast(activity.getString(StringResourceIds.str_no_relate_class));
			return;
		}

		ActivityNavigator.openClassList(
				activity,
				StringResourceIds.go_back,
				activity.type,
				1001,
				activity.phoneInput.getText().toString().trim(),
				activity.clazz);
	}

	public void failed(int errorCode, Object error) {
		activity.hideCricleProgress();
		if (error != null) {
			activity.showErrorToast(error.toString());
		} else {
			activity.showErrorToast(activity
					.getString(StringResourceIds.connect_disable));
		}
	}

	/**
	 * Behaves the same as the two-argument form, since the error code is ignored in both.
	 */
	public void failed(Object error) {
		activity.hideCricleProgress();
		if (error != null) {
			activity.showErrorToast(error.toString());
		} else {
			activity.showErrorToast(activity
					.getString(StringResourceIds.connect_disable));
		}
	}
}
