/*
 * A frame layout base that lets subclasses switch an external state image between loading, empty,
 * error and content displays. Each show call does nothing until setStateImg supplies a non-null
 * image. After that, each call posts a task object to a Handler, so the change runs later on the
 * looper of the thread that built the view.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldario.mobilelib.widget.StateHelper;

public class BaseFrameLayout extends FrameLayout {
	ImageView stateImg;
	private long stateDelay;
	Handler handler = new Handler();
	private StateHelper stateHelper;

	public BaseFrameLayout(Context context) {
		super(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setStateImg(ImageView stateImg, long stateDelay) {
		this.stateImg = stateImg;
		this.stateDelay = stateDelay;
	}

	public void showLoading() {
		showState(true);
	}

	public void showState(boolean loading) {
		if (stateImg != null) {
			handler.post(new ShowPlayButtonTask(this, loading));
		}
	}

	public void showEmpty() {
		if (stateImg != null) {
			handler.post(new HidePlayButtonTask(this));
		}
	}

	public void showError() {
		if (stateImg != null) {
			handler.post(new ShowErrorTask(this));
		}
	}

	public ImageView getStateImg() {
		return stateImg;
	}

	public void showContent() {
		if (stateImg != null) {
			handler.post(new ShowContentTask(this));
			// Showing content also releases the state helper, if one is set.
			releaseHelper();
		}
	}

	public void releaseHelper() {
		if (stateHelper != null) {
			stateHelper.release();
		}
	}
}
