// Stand-in for Apache Cordova's CordovaPreferences: the <preference> entries of res/xml/config.xml.
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {
	private final Map<String, String> prefs = new HashMap<String, String>();

	public void set(String name, String value) {
		prefs.put(name.toLowerCase(Locale.ENGLISH), value);
	}

	/**
	 * Cordova also has boolean, integer and double getters.
	 */
	public String getString(String name, String defaultValue) {
		String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
		return value != null ? value : defaultValue;
	}
}
