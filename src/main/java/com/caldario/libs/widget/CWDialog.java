/*
 * A Dialog that builds its own layout in code. It has an optional title, a message and two
 * equal-width buttons, with 16dp padding on white. The title and buttons stay hidden until they
 * are set. The setters only change views, so they work before or after show. A click passes the
 * dialog to that button's listener, and the dialog does not dismiss itself.
 */
package com.caldario.libs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单提示对话框：标题、内容和左右两个按钮。
 */
public class CWDialog extends Dialog {

	/**
	 * 按钮点击
	 */
	public interface ClickListener {
		void click(Dialog dialog);
	}

	private final TextView titleView;
	private final TextView messageView;
	private final Button negativeButton;
	private final Button positiveButton;

	public CWDialog(Context context) {
		super(context);
		// This must come before setContentView, which the constructor calls last, because window
		// features cannot be requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16dp in pixels, e.g. 24 at density 1.5; the cast truncates instead of rounding like
		// DeviceUtils.dip2px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(padding, padding, padding, padding);
		content.setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setTextSize(18);
		// Hidden until setTitle is called, so a dialog with only a message has no empty title row.
		titleView.setVisibility(View.GONE);
		content.addView(titleView);

		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		content.addView(messageView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// The negative button is added first, so it sits on the left.
		negativeButton = newButton(context, buttons);
		positiveButton = newButton(context, buttons);
		content.addView(buttons);

		setContentView(content);
	}

	private Button newButton(Context context, LinearLayout parent) {
		Button button = new Button(context);
		button.setVisibility(View.GONE);
		// Width 0 with weight 1 splits the row equally; a GONE button takes no share, so a single
		// visible button fills the row.
		parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overrides Dialog.setTitle so the text goes to the custom title view, since the window
		// title is turned off.
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(String text, ClickListener listener) {
		bindButton(positiveButton, text, listener);
	}

	public void setNegativeButton(String text, ClickListener listener) {
		bindButton(negativeButton, text, listener);
	}

	private void bindButton(Button button, String text, final ClickListener listener) {
		// Calling this again on the same button replaces its text and listener.
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener fails here at click time, not when it is bound; the dialog stays
				// open unless the listener dismisses it.
				listener.click(CWDialog.this);
			}
		});
	}
}
