package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the pay screens: the screen builds its view in code; the steps run in the order
 * preCreate, setView, findViews, initEvent, init, loadData.
 */
public abstract class MPBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preCreate();
		setContentView(setView());
		findViews();
		initEvent();
		init();
		loadData();
	}

	public void preCreate() {
	}

	protected abstract View setView();

	protected abstract void findViews();

	protected abstract void initEvent();

	protected abstract void init();

	protected abstract void loadData();

	public void setTitleBarText(String text) {
		setTitle(text);
	}

	public void showError(String text) {
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
	}

	public void showSuccess(String text) {
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
	}
}
