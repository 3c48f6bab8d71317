package com.caldario.mobilelib.listener;

/**
 * Replaces the default back action (finish) of a BaseActivity.
 */
public interface GoBackListener {

	public void goBack();
}
