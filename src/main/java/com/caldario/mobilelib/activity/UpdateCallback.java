/*
 * A base callback with no-op defaults. If exitApp returns true, callers skip Activity.finish().
 */
package com.caldario.mobilelib.activity;

public abstract class UpdateCallback {

	public void excuteSelfMethod(Object... objects) {
	}

	public void excuteSelfMethod() {
	}

	public boolean exitApp() {
		return false;
	}
	
	public void complete() {}
}
