package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class WrongQuesAnswerClickListener implements View.OnClickListener {

	final MyWrongQuesActivity activity;
	final String answerId;

	WrongQuesAnswerClickListener(MyWrongQuesActivity activity, String answerId) {
		this.activity = activity;
		this.answerId = answerId;
	}

	@Override
	public void onClick(View view) {
		// isLoading is true only after the answer image has loaded. Only then does a click open
		// the answer detail; otherwise the share thread starts.
		if (activity.imageLoaded) {
			ActivityNavigator.openAnswerDetail(activity, StringResourceIds.go_back, answerId);
			return;
		}
		activity.startReceiveShareThread(answerId);
	}
}
