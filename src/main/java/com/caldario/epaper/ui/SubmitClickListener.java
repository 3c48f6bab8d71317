/*
 * Click listener on ClickListener's avertRepeatOnClick hook that submits the registration with the
 * activity's intentStr and smsCode.
 */
package com.caldario.epaper.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class SubmitClickListener extends ClickListener {
	final RegisterActivity activity;

	SubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.submitRegistration(activity.intentStr, activity.smsCode);
	}
}
