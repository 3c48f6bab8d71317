/*
 * Handles the save click on the name screen. The activity validates the edit text, then either
 * submits it as the new name or shakes the field.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class SaveUserNameClickListener extends ClickListener {

	final UpdateUserNameActivity activity;

	SaveUserNameClickListener(UpdateUserNameActivity activity) {
		this.activity = activity;
	}

	public void avertRepeatOnClick(View v) {
		String str = String.valueOf(activity.nameEdit
				.getText());
		if (activity.validateUserName(str)) {
			activity.updateUserName(str);
		} else {
			activity.shakeNameEdit();
		}
	}
}
