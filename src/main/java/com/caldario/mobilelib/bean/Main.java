/*
 * Bean with getters only: its private fields get values only through deserialization or
 * reflection. An absent field reads as null.
 */
package com.caldario.mobilelib.bean;

/**
 * main.json of a downloaded chapter package: the names of the files it holds.
 */
public class Main extends BaseBean {

	/**
	 * A fixed version id keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String catalogueFile;
	private String jsonVersion;
	private String newLesson;
	private String oldLesson;
	private String qrCodeFile;
	private String workTask;

	public String getCatalogueFile() {
		return catalogueFile;
	}

	public String getJsonVersion() {
		return jsonVersion;
	}

	public String getNewLesson() {
		return newLesson;
	}

	public String getOldLesson() {
		return oldLesson;
	}

	public String getQrCodeFile() {
		return qrCodeFile;
	}

	public String getWorkTask() {
		return workTask;
	}
}
