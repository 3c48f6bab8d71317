/*
 * Turns the register button on or off after each text change. The button is on only when the name
 * and both password fields are non-empty and the agreement box is ticked.
 */
package com.caldario.epaper.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The register button is enabled once the name, both passwords and the agreement are given.
 */
class RegisterTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reads all four controls directly and never uses s, so it works when called
		// with null. Whitespace-only text counts as filled.
		activity.registerButton.setEnabled(!TextUtils.isEmpty(activity.nameInput.getText())
				&& !TextUtils.isEmpty(activity.passwordInput.getText())
				&& !TextUtils.isEmpty(activity.confirmInput.getText())
				&& activity.agreeCheck.isChecked());
	}
}
