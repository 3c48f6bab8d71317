/*
 * Whenever the checkbox changes, it runs the activity's text-watcher check again. It passes null
 * because the check reads the fields itself.
 */
package com.caldario.epaper.ui;

import android.widget.CompoundButton;

class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.textWatcher.afterTextChanged(null);
	}
}
