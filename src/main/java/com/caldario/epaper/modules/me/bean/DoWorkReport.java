package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * Work statistics of one module: count of works and time spent (seconds).
 */
public class DoWorkReport implements Serializable {
	private int moduleId;
	private int workCount;
	private int workLong;

	public int getModuleId() {
		return moduleId;
	}

	public int getWorkCount() {
		return workCount;
	}

	public int getWorkLong() {
		return workLong;
	}

}
