/*
 * Serializable holder with setters only. Fields left unset stay false or 0, and reading them back
 * needs deserialization or reflection.
 */
package com.caldario.mobilelib.bean;

import java.io.Serializable;

/**
 * Drawing state of P1PActivity kept across a restart.
 */
public class P1PSavedInfo implements Serializable {

	/**
	 * A fixed id lets saved copies deserialize while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private boolean choosePen;
	private int penSize;
	private int videoState;
	private int penColor;
	private int ivSelBg;

	public void setChoosePen(boolean choosePen) {
		this.choosePen = choosePen;
	}

	public void setPenSize(int penSize) {
		this.penSize = penSize;
	}

	public void setVideoState(int videoState) {
		this.videoState = videoState;
	}

	public void setPenColor(int penColor) {
		this.penColor = penColor;
	}

	public void setIvSelBg(int ivSelBg) {
		this.ivSelBg = ivSelBg;
	}
}
