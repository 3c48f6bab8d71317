/*
 * Handles the result of the join request started by ClassListAdapter.joinClass. On success it
 * shows a toast and stores the joined class as the default class, both on EApplication and in
 * PreferenceStore. It then finishes the hosting activity with RESULT_OK. A failure that carries a
 * result code shows the returned message in a top dialog.
 */
package com.caldario.epaper.modules.me.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * 加入班级结果回调
 */
class JoinClassCallback extends RequestCallback
{
	final ClassListAdapter outer;
	final Clazz clazz;
	
	JoinClassCallback(ClassListAdapter adapter, Clazz clazz)
	{
		this.outer = adapter;
		this.clazz = clazz;
	}

	@Override
	public void success(Object data)
	{
		Toast.makeText(
				outer.context,
				outer.context.getString(StringResourceIds.str_join_class_success),
				Toast.LENGTH_LONG).show();
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) outer.context;
		
		// 保存默认班级
		EApplication application = (EApplication) activity.getApplication();
		application.setDefaultClazz(clazz);

		// The default class is saved under this key so it can be read back after the application
		// restarts.
		PreferenceStore.getInstance().saveSerializable(
				"SHARE_KEY_CLASS_DEFAULT", clazz);
		// 设置返回值
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void failed(Object error)
	{

	}

	@Override
	public void failed(int resultCode,
	        Object data)
	{
		// One known server message is replaced by a clearer duplicate-join text. Any other data is
		// shown through String.valueOf, so a null value shows as "null".
		if (data != null && data.toString().equals("已经是该班级成员"))
		{
			DialogUtils.showTopDialog(outer.context, "你已经是该班成员，请勿重复添加！", -1);
		} else
		{
			DialogUtils.showTopDialog(outer.context, String.valueOf(data), -1);
		}
	}
}
