/*
 * SAX handler that fills one ApkUpdateInfo from the update descriptor as the parser streams events
 * through startElement, characters and endElement. Text is gathered per element in a shared buffer
 * and read when the element closes. While inside updateInfos, every closing child becomes one info
 * line, and the list is copied out as an array when updateInfos itself closes. Read getUpdateInfo
 * only after parsing has finished.
 */
package com.caldario.mobilelib.parser;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.bean.ApkUpdateInfo;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the update descriptor:
 * &lt;update&gt;&lt;versionCode/&gt;&lt;minVersionCode/&gt;&lt;versionName/&gt;&lt;apkName/&gt;
 * &lt;downloadURL/&gt;&lt;updateInfos&gt;&lt;info/&gt;...&lt;/updateInfos&gt;&lt;/update&gt;
 */
public class ApkUpdateXmlHandler extends BaseRequest.XmlHandler {

	/**
	 * One result object per handler, so each handler instance should parse only one document.
	 */
	private final ApkUpdateInfo updateInfo = new ApkUpdateInfo();
	/**
	 * Never cleared, so a second updateInfos block produces an array holding the lines of both
	 * blocks.
	 */
	private final List<String> infos = new ArrayList<String>();
	/**
	 * characters may arrive in several chunks for one element, so the text is appended here and
	 * read only at endElement.
	 */
	private final StringBuilder text = new StringBuilder();
	/**
	 * True between the opening and closing updateInfos tags, and it takes priority over the named
	 * fields below.
	 */
	private boolean inInfos;

	public ApkUpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing on open drops whitespace between tags so that it does not leak into the next
		// value.
		text.setLength(0);
		if ("updateInfos".equals(name(localName, qName))) {
			inInfos = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = name(localName, qName);
		// Trimmed, so indented text such as "  12 " parses as 12.
		String value = text.toString().trim();
		// This is checked before inInfos, which is still true when updateInfos itself closes.
		if ("updateInfos".equals(name)) {
			inInfos = false;
			updateInfo.setUpdateInfos(infos.toArray(new String[infos.size()]));
		} else if (inInfos) {
			infos.add(value);
		} else if ("versionCode".equals(name)) {
			// An empty or non-numeric value throws NumberFormatException and stops the parse.
			updateInfo.setVersionCode(Integer.parseInt(value));
		} else if ("minVersionCode".equals(name)) {
			updateInfo.setMinVersionCode(Integer.parseInt(value));
		} else if ("versionName".equals(name)) {
			updateInfo.setVersionName(value);
		} else if ("apkName".equals(name)) {
			updateInfo.setApkName(value);
		} else if ("downloadURL".equals(name)) {
			updateInfo.setDownloadURL(value);
		}
		// Names with no matching branch, such as update, are ignored.
		text.setLength(0);
	}

	private static String name(String localName, String qName) {
		// A parser that is not namespace-aware reports an empty localName, so the qualified name
		// is used instead.
		return localName == null || localName.length() == 0 ? qName : localName;
	}
}
