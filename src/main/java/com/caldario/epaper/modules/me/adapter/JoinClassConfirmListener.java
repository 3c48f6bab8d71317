/*
 * Acts as the OK handler of the join-confirmation dialog. It closes the dialog and asks the
 * adapter, reached through the originating click listener, to join the class captured when the
 * dialog was built.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.DialogInterface;

import com.caldario.epaper.modules.me.bean.Clazz;

/**
 * 加入班级确认监听
 */
class JoinClassConfirmListener implements DialogInterface.OnClickListener
{
	final JoinClassClickListener parent;
	final Clazz clazz;

	JoinClassConfirmListener(JoinClassClickListener listener,
	        Clazz clazz)
	{
		super();
		this.parent = listener;
		this.clazz = clazz;
	}

	@Override
	public void onClick(DialogInterface dialog,
	        int which)
	{
		// The dialog is dismissed before the request starts, so it is already gone when the
		// callback shows its toast or finishes the activity.
		dialog.dismiss();
		parent.adapter.joinClass(clazz);
	}
}
