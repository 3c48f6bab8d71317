/*
 * Runs on every change of the paper-code field. It clears the shown paper name, and once the
 * trimmed text has at least nine characters and parses as an int, it asks ScanManager for the
 * paper's details. The reply writes the name only if the field still holds the code that was sent.
 * Failures show as toasts.
 */
package com.caldario.epaper.modules.scan.ui;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.bean.PaperCodeInfo;
import com.caldario.epaper.modules.scan.nav.CodeTextWatcher;
import com.caldario.epaper.modules.scan.request.ScanManager;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Once the paper code is complete (9 digits or more) the paper's name is looked up and shown.
 */
class CodeTextChangeListener implements CodeTextWatcher.OnTextChangeListener {
	private final CaptureActivity activity;
	private final EditText codeEditText;
	private final TextView paperNameView;

	CodeTextChangeListener(CaptureActivity activity, EditText codeEditText, TextView paperNameView) {
		this.activity = activity;
		this.codeEditText = codeEditText;
		this.paperNameView = paperNameView;
	}

	@Override
	public void onTextChanged(final String text) {
		// Cleared first so that a stale name never sits beside an edited code.
		paperNameView.setText("");
		if (text.length() < 9) {
			return;
		}
		int codeId;
		try {
			// Text that is not a number, or lies beyond int range such as "9999999999", throws
			// here, and nothing is requested.
			codeId = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return;
		}
		ScanManager.getInstance().requestPaperCodeInfo(codeId, new RequestCallback() {
			@Override
			public void success(Object data) {
				// An answer for a code no longer in the field is dropped.
				if (data != null && text.equals(codeEditText.getText().toString().trim())) {
					paperNameView.setText(((PaperCodeInfo) data).getName());
				}
			}

			@Override
			public void failed(int code, Object msg) {
				// A server failure shows the message it returned, while the plain failed form
				// shows a generic connection message.
				Toast.makeText(activity, String.valueOf(msg), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void failed(Object error) {
				Toast.makeText(activity, StringResourceIds.connect_disable, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
