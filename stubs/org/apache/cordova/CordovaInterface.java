// Stand-in for Apache Cordova's CordovaInterface (customised Cordova the app calls; not served on Maven Central).
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {

	Activity getActivity();
}
