/*
 * Replaces the activity's wrong-question list with the result, leaving it empty when the result is
 * null, then redraws and hides the middle progress bar. Both failure overloads toast the error
 * text.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class WrongQuesListCallback extends RequestCallback {

	final MyWrongQuesActivity activity;

	WrongQuesListCallback(MyWrongQuesActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		List wrongQuestions = (List) result;
		activity.wrongQuestions.clear();
		if (wrongQuestions != null) {
			activity.wrongQuestions.addAll(wrongQuestions);
		}

		activity.showWrongQuestions();
		activity.hideMiddleProgressBar();
	}

	@Override
	public void failed(Object error) {
		activity.showToastError(String.valueOf(error));
		activity.hideMiddleProgressBar();
	}

	@Override
	public void failed(int errorCode, Object error) {
		// Delegates to the one-argument overload, so the error code is not used.
		failed(error);
	}
}
