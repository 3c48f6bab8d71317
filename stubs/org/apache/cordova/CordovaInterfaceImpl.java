// Stand-in for Apache Cordova's CordovaInterfaceImpl (customised Cordova the app calls; not served on Maven Central).
package org.apache.cordova;

import android.app.Activity;

public class CordovaInterfaceImpl implements CordovaInterface {
	protected Activity activity;

	public CordovaInterfaceImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}
}
