package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * A school of the user; equal when the ids are equal.
 */
public class SchoolDetail implements Serializable {
	private int schoolId;
	private String schoolName;

	public int getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SchoolDetail && ((SchoolDetail) o).schoolId == schoolId;
	}

	@Override
	public int hashCode() {
		return schoolId;
	}

}
