package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * Requirement of a repeat-reading work (JSON in WorkContents.requirementContent): mode and read times.
 */
public class RequirementContent implements Serializable {
	private int speekingtype;
	private int readtimes;

	public int getSpeekingtype() {
		return speekingtype;
	}

	public int getReadtimes() {
		return readtimes;
	}

}
