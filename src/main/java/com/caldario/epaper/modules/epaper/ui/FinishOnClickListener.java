package com.caldario.epaper.modules.epaper.ui;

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
		// Result -1 is Activity.RESULT_OK; it has to be set before finish() for the caller to
		// receive it.
		this.owner.activity.setResult(-1);
		this.owner.activity.finish();
	}
}
