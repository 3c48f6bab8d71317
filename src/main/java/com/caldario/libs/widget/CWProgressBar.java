/*
 * Builds a progress dialog in code, with no layout file. A vertical centred panel on a rounded,
 * mostly opaque black background holds a spinner and a white message line. The message line stays
 * hidden until setMessage gives it text. The window background is made transparent, so only the
 * rounded panel shows.
 */
package com.caldario.libs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 圆形进度等待框，可带一行提示文字。
 */
public class CWProgressBar extends Dialog {

	private final TextView messageView;

	public CWProgressBar(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are dp values converted to pixels. At density 2.0 the padding is 32 px, the corner
		// radius is 16 px and the gap above the message is 16 px.
		int padding = (int) (16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		content.setBackgroundDrawable(background);

		content.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setPadding(0, padding / 2, 0, 0);
		messageView.setVisibility(View.GONE);
		content.addView(messageView);

		setContentView(content);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
