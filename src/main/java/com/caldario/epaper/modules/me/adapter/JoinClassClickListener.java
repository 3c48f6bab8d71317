/*
 * Opens the confirmation dialog for a row's join button. It looks up the class at the bound
 * position in the adapter's list and builds the message from two string resources around the class
 * name. On OK, it passes the class to JoinClassConfirmListener, and cancel only closes the dialog.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.widget.MessageDialog;

/**
 * 加入班级点击监听
 */
class JoinClassClickListener implements View.OnClickListener
{
	final ClassListAdapter adapter;//所属适配器
	final int position;
	
	JoinClassClickListener(ClassListAdapter adapter, int position)
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The position was captured when the row was bound, so the list must not have shrunk since
		// then. A null entry ends the click silently.
		Clazz clazz = adapter.clazzes.get(position);
		if (clazz == null)
			return;
		// 弹出对话框
		MessageDialog dialog = new MessageDialog(adapter.context);
		dialog.setTitle("提示");
		// The message reads as the head string, then the class name and a comma, then the tail
		// string.
		dialog.setMessage(adapter.context.getString(StringResourceIds.str_jion_class_confrim_hint_head) + clazz.getClassName()
		        + ","
		        + adapter.context.getString(StringResourceIds.str_jion_class_confrim_hint_tail));

		dialog.setPositiveButton(android.R.string.ok,
		        new JoinClassConfirmListener(this, clazz));

		dialog.setNegativeButton(android.R.string.cancel, null);

		dialog.setCancelable(false);
		dialog.show();
	}
}
