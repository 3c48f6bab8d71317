/*
 * Handles the rename reply. On success the user info gets the new real name and is saved under
 * SHARE_KEY_USER_INFO_BASE. The activity then returns RESULT_OK with isNeedUpdateUserName and
 * finishes. Coded failures toast the server text; other failures toast the modify-name message.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

class UpdateUserNameCallback extends RequestCallback {

	final String realName;
	final UpdateUserNameActivity activity;

	UpdateUserNameCallback(UpdateUserNameActivity activity, String realName) {
		this.activity = activity;
		this.realName = realName;
	}

	public void success(Object object) {
		// The name is set in memory first so the saved copy includes it.
		activity.getUserInfoBase().setRealName(realName);

		PreferenceStore
				.getInstance()
				.saveSerializable(
						"SHARE_KEY_USER_INFO_BASE",
						activity.getUserInfoBase(), false);

		Intent result = new Intent();
		result.putExtra("isNeedUpdateUserName", true);
		// RESULT_OK is returned with isNeedUpdateUserName set to true.
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
		// finish() only schedules closing, so hiding the progress bar afterwards still reaches the
		// activity.
		activity.hideMiddleProgressBar();
	}

	public void failed(int i, Object object) {
		activity.hideMiddleProgressBar();
		activity.showToastError(String.valueOf(object));
	}

	public void failed(Object object) {
		activity.hideMiddleProgressBar();
		activity.showToastError(StringResourceIds.modify_name_fail);
	}
}
