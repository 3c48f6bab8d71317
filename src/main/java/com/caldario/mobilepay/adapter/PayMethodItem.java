/*
 * Builds one horizontal pay-method row entirely in code, with sizes scaled by screen density. The
 * icon, name and hint views get fixed numeric ids and the check view a resource id, so whoever
 * fills the row finds them with findViewById. The check image follows the row's selected state.
 */
package com.caldario.mobilepay.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.R;

/**
 * One pay method row built in code: icon, name over hint, and the check mark (selected state).
 */
public class PayMethodItem extends LinearLayout {

	public PayMethodItem(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		// 10dp in pixels, truncated toward zero: at density 2.0 this is 20, at 1.5 it is 15.
		int padding = (int) (10 * density);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, padding, padding, padding);

		ImageView icon = new ImageView(context);
		icon.setId(15790323);
		addView(icon, new LayoutParams((int) (36 * density), (int) (36 * density)));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(padding, 0, padding, 0);
		TextView name = new TextView(context);
		name.setId(15790321);
		name.setTextSize(16);
		TextView hint = new TextView(context);
		hint.setId(15790322);
		hint.setTextSize(12);
		hint.setTextColor(0xff999999);
		texts.addView(name);
		texts.addView(hint);
		// Zero width with weight 1 gives the text column all the leftover width, which pushes the
		// check mark to the right edge.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		ImageView check = new ImageView(context);
		check.setId(R.id.payMethodCheckIV);
		StateListDrawable mark = new StateListDrawable();
		mark.addState(new int[] { android.R.attr.state_selected },
				context.getResources().getDrawable(android.R.drawable.checkbox_on_background));
		// An empty state set matches every state, so it must come after the selected entry, which
		// is checked first.
		mark.addState(new int[0], context.getResources().getDrawable(android.R.drawable.checkbox_off_background));
		check.setImageDrawable(mark);
		addView(check, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
