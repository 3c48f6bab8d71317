// Stand-in for Apache Cordova's PluginEntry: one <feature> of res/xml/config.xml.
package org.apache.cordova;

public class PluginEntry {
	/** The name the page passes to cordova.exec. */
	public final String service;
	/** The class named by the feature's android-package param. */
	public final String pluginClass;

	public PluginEntry(String service, String pluginClass) {
		this.service = service;
		this.pluginClass = pluginClass;
	}
}
