/*
 * Wraps a platform Toast and, when asked, puts a type icon to the left of its message. The type
 * picks a system drawable, and show() attaches it to the toast's standard message TextView just
 * before showing. The factories create the toast, and setToastType returns the same object so
 * calls can be chained.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示框：类型 0 错误、1 提醒、2 成功，可在文字左边显示类型图标。
 */
public class CWToast {

	public static final int TYPE_ERROR = 0;
	public static final int TYPE_ALERT = 1;
	public static final int TYPE_SUCCESS = 2;

	private final Toast toast;
	private final boolean showIcon;
	/**
	 * Defaults to the alert type, so an icon toast made without setToastType shows the alert icon.
	 */
	private int toastType = TYPE_ALERT;

	private CWToast(Context context, CharSequence text, int duration, boolean showIcon) {
		this.toast = Toast.makeText(context, text, duration);
		this.showIcon = showIcon;
	}

	public static CWToast makeText(Context context, int resId, int duration, boolean showIcon) {
		return makeText(context, context.getString(resId), duration, showIcon);
	}

	public static CWToast makeText(Context context, String text, int duration, boolean showIcon) {
		return new CWToast(context, text, duration, showIcon);
	}

	/**
	 * 屏幕中间的错误提示
	 */
	public static CWToast centerSquareError(Context context, int resId) {
		CWToast cwToast = makeText(context, resId, Toast.LENGTH_SHORT, true).setToastType(TYPE_ERROR);
		cwToast.toast.setGravity(Gravity.CENTER, 0, 0);
		return cwToast;
	}

	public CWToast setToastType(int toastType) {
		this.toastType = toastType;
		return this;
	}

	public void show() {
		View view = toast.getView();
		// A toast with no view, or whose view has no standard message TextView, is shown plainly
		// without an icon.
		if (showIcon && view != null) {
			TextView message = (TextView) view.findViewById(android.R.id.message);
			if (message != null) {
				message.setCompoundDrawablesWithIntrinsicBounds(getIcon(), 0, 0, 0);
			}
		}
		toast.show();
	}

	private int getIcon() {
		switch (toastType) {
		case TYPE_ERROR:
			return android.R.drawable.ic_delete;
		case TYPE_SUCCESS:
			return android.R.drawable.checkbox_on_background;
		// Any unknown type value also gets the alert icon.
		default:
			return android.R.drawable.ic_dialog_alert;
		}
	}
}
