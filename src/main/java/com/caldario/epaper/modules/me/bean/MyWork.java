/*
 * Homework record holding ids, long timestamps, a message and its list of resource contents.
 * Identity comes from workId alone, and only workId and workContents have setters.
 */
package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A homework published to the user's class, with its contents; equal when the work ids are equal.
 */
public class MyWork implements Serializable {
	private String workId;
	private String doWorkId;
	private String classId;
	private int serviceType;
	private int isDel;
	private long publishDate;
	private long effectiveDate;
	private String workMessage;
	private String workName;
	/**
	 * The setter stores the given list reference itself.
	 */
	private List<WorkContents> workContents;

	public String getWorkId() {
		return workId;
	}

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public String getDoWorkId() {
		return doWorkId;
	}

	public String getClassId() {
		return classId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public int getIsDel() {
		return isDel;
	}

	public long getPublishDate() {
		return publishDate;
	}

	public long getEffectiveDate() {
		return effectiveDate;
	}

	public String getWorkMessage() {
		return workMessage;
	}

	public String getWorkName() {
		return workName;
	}

	public List<WorkContents> getWorkContents() {
		return workContents;
	}

	public void setWorkContents(List<WorkContents> workContents) {
		this.workContents = workContents;
	}

	/**
	 * With a null workId, equals returns false for every argument, including another work whose
	 * workId is also null.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof MyWork && workId != null && workId.equals(((MyWork) o).workId);
	}

	/**
	 * Hashes only workId, which matches equals; a null workId gives 0.
	 */
	@Override
	public int hashCode() {
		return workId == null ? 0 : workId.hashCode();
	}
}
