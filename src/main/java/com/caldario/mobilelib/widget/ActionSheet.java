package com.caldario.mobilelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice sheet at the bottom of the screen: one row per item, the last one being cancel. A row
 * runs the listener at the same index and closes the sheet.
 */
public class ActionSheet extends Dialog {

	private List<String> items = new ArrayList<String>();
	private List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
	private int itemColor = Color.BLACK;
	private int cancelColor = Color.GRAY;

	public ActionSheet(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public void setItemListeners(List<View.OnClickListener> listeners) {
		this.listeners = listeners;
	}

	/**
	 * Colour of the choices (every row but the last).
	 */
	public void setItemColor(int color) {
		itemColor = color;
	}

	/**
	 * Colour of the last row (cancel).
	 */
	public void setCancelColor(int color) {
		cancelColor = color;
	}

	@Override
	public void show() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
				getContext().getResources().getDisplayMetrics());
		for (int i = 0; i < items.size(); i++) {
			// callers read the tapped row as a Button
			Button row = new Button(getContext());
			row.setText(items.get(i));
			row.setGravity(Gravity.CENTER);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			row.setPadding(padding, padding, padding, padding);
			row.setTextColor(i == items.size() - 1 ? cancelColor : itemColor);
			final View.OnClickListener listener = i < listeners.size() ? listeners.get(i) : null;
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dismiss();
				}
			});
			layout.addView(row, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setContentView(layout);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		super.show();
	}
}
