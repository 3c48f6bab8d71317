/*
 * Shows the current answer's comment as a top hint, through ClickListener's avertRepeatOnClick
 * hook; activity.answer must be set before a click.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Context;
import android.view.View;

import com.caldario.epaper.util.DialogUtils;
import com.caldario.mobilelib.listener.ClickListener;

class WrongQuesCommentClickListener extends ClickListener {

	final MyWrongQuesActivity activity;

	WrongQuesCommentClickListener(MyWrongQuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		DialogUtils.showTopHint((Context) activity, activity.answer.getComment());
	}
}
