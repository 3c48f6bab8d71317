/*
 * Class record whose id is exposed twice (getId, getClassId) and whose name is exposed twice
 * (getClassName, and getName for SelectObject), with its school and member list.
 */
package com.caldario.epaper.modules.me.bean;

import com.caldario.epaper.bean.SelectObject;

import java.util.List;

/**
 * A class the user belongs to (or may join); equal when the ids are equal.
 */
public class Clazz implements SelectObject {
	private long id;
	private String className;
	private String classAvatar;
	private int classType;
	private String gradeName;
	private String schoolName;
	private SchoolDetail school;
	private List<Member> members;

	public long getId() {
		return id;
	}

	/** The class id under its other name. */
	public long getClassId() {
		return id;
	}

	public String getClassName() {
		return className;
	}

	@Override
	public String getName() {
		return className;
	}

	public String getClassAvatar() {
		return classAvatar;
	}

	public int getClassType() {
		return classType;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public SchoolDetail getSchool() {
		return school;
	}

	public List<Member> getMembers() {
		return members;
	}

	/**
	 * Equality uses only id, so copies with different names or members still count as the same
	 * class in lists and sets.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Clazz && ((Clazz) o).id == id;
	}

	/**
	 * Folds the 64-bit id into an int the way Long.hashCode does; id 5 gives 5 ^ 0 = 5, and equal
	 * ids always hash alike.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
