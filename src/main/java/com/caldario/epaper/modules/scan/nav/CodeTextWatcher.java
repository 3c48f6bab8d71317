/*
 * Adapts Android's TextWatcher to a one-method listener. Only afterTextChanged acts, passing the
 * whole field text with surrounding whitespace removed. The listener is optional, and while none
 * is set, edits are ignored.
 */
package com.caldario.epaper.modules.scan.nav;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the trimmed text of the paper-code field to its listener after every change.
 */
public class CodeTextWatcher implements TextWatcher {

	public interface OnTextChangeListener {
		void onTextChanged(String text);
	}

	private OnTextChangeListener listener;

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener != null) {
			// Trimming keeps stray spaces away from the code check, so " 123 " arrives as "123".
			listener.onTextChanged(s.toString().trim());
		}
	}
}
