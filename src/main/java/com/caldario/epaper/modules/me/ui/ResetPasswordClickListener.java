/*
 * Calls activity.submit() when the reset-password step button is clicked; clicks on any other view
 * are ignored.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;

class ResetPasswordClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;

	ResetPasswordClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.reset_psw__step_btn) {
			activity.submit();
		}
	}
}
