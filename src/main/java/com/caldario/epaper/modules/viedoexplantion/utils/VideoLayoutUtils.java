/*
 * Computes centred layout params that size a video to the full screen width at a given aspect
 * ratio.
 */
package com.caldario.epaper.modules.viedoexplantion.utils;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class VideoLayoutUtils {
	/**
	 * 按屏幕宽度和给定的宽高比得到居中的视频布局参数
	 * 
	 * */
	public static LayoutParams createVideoLayoutParams(Context context, int width, int height) {
		int targetWidth = getScreenWidth(context);
		// E.g. 16:9 on a 1080 px wide screen: 1080 × 9 / 16 = 607.5, rounded down to 607; a width
		// argument of 0 throws ArithmeticException.
		int targetHeight = targetWidth * height / width;
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.width = targetWidth;
		lp.height = targetHeight;
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		return lp;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

}
