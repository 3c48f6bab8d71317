// Stand-in for Apache Cordova's ConfigXmlParser: reads res/xml/config.xml (<feature> and <preference>).
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {
	private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
	private final CordovaPreferences prefs = new CordovaPreferences();

	public ArrayList<PluginEntry> getPluginEntries() {
		return pluginEntries;
	}

	public CordovaPreferences getPreferences() {
		return prefs;
	}

	public void parse(Context context) {
		// Looks in the application package first, then in the packages enclosing the caller's
		// class (the resource package may differ from the application id).
		int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
		String pkg = context.getClass().getPackage().getName();
		while (id == 0 && pkg.indexOf('.') > 0) {
			id = context.getResources().getIdentifier("config", "xml", pkg);
			pkg = pkg.substring(0, pkg.lastIndexOf('.'));
		}
		if (id == 0) {
			// As in Cordova: no config, no plugins.
			Log.e("ConfigXmlParser", "res/xml/config.xml is missing");
			return;
		}
		XmlResourceParser xml = context.getResources().getXml(id);
		try {
			String service = null;
			int event = xml.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// <content> tags are not read here, so config.xml gives no start page, unlike
				// Cordova.
				if (event == XmlPullParser.START_TAG) {
					String name = xml.getName();
					if ("feature".equals(name)) {
						service = xml.getAttributeValue(null, "name");
					} else if ("param".equals(name) && service != null
							&& "android-package".equals(xml.getAttributeValue(null, "name"))) {
						pluginEntries.add(new PluginEntry(service, xml.getAttributeValue(null, "value")));
					} else if ("preference".equals(name)) {
						prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
					}
				} else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
					service = null;
				}
				event = xml.next();
			}
		} catch (Exception e) {
			// Cordova prints the stack trace of a read error and keeps going; this stub throws.
			throw new IllegalStateException("config.xml unreadable", e);
		} finally {
			xml.close();
		}
	}
}
