/*
 * Opens a one-image preview of the answer id once the activity reports the image as loaded; before
 * that, a click starts loading it instead.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.IntentHelper;

import java.util.ArrayList;
import java.util.Arrays;

class WrongQuesAnswerClickListener implements View.OnClickListener {

	final MyWrongQuesActivity activity;
	final String answerId;

	WrongQuesAnswerClickListener(MyWrongQuesActivity activity, String answerId) {
		this.activity = activity;
		this.answerId = answerId;
	}

	@Override
	public void onClick(View view) {
		if (activity.imageLoaded) {
			// The preview list holds only the answer id, and index 0 selects it.
			IntentHelper.startImagePreview(activity, StringResourceIds.go_back, new ArrayList<String>(Arrays.asList(answerId)), 0);
			return;
		}
		activity.loadImage(answerId);
	}
}
