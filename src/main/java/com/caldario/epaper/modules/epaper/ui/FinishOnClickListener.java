package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final QuestionSubmitClickListener owner;

	FinishOnClickListener(QuestionSubmitClickListener p_owner)
	{
		this.owner = p_owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// The result has to be set before finish() for the caller to
		// receive it.
		this.owner.activity.setResult(Activity.RESULT_OK);
		this.owner.activity.finish();
	}
}
