/*
 * Plain get/set bean for an update descriptor. Nothing here compares versions or checks values,
 * and unset numbers read as 0 and strings as null.
 */
package com.caldario.mobilelib.bean;

/**
 * The update descriptor: newest version, lowest version still allowed, apk and its release
 * notes.
 */
public class ApkUpdateInfo {

	private int versionCode;
	private int minVersionCode;
	private String versionName;
	private String apkName;
	private String downloadURL;
	/**
	 * Starts as an empty array, so getUpdateInfos is non-null unless setUpdateInfos(null) is
	 * called.
	 */
	private String[] updateInfos = new String[0];

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getMinVersionCode() {
		return minVersionCode;
	}

	public void setMinVersionCode(int minVersionCode) {
		this.minVersionCode = minVersionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String[] getUpdateInfos() {
		return updateInfos;
	}

	/**
	 * Stores the given array itself, not a copy, so later changes by the caller show through the
	 * getter.
	 */
	public void setUpdateInfos(String[] updateInfos) {
		this.updateInfos = updateInfos;
	}
}
