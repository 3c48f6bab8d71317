package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * One wrong question of a marked paper with the reference and the user's answer.
 */
public class WrongQuestion implements Serializable {
	private int qtype;
	private String refAnswer;
	private String userAnswer;
	private String solvingIdea;
	private String doodleUrl;
	private float score;
	private String showId;

	public int getQtype() {
		return qtype;
	}

	public String getRefAnswer() {
		return refAnswer;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public String getSolvingIdea() {
		return solvingIdea;
	}

	public String getDoodleUrl() {
		return doodleUrl;
	}

	public float getScore() {
		return score;
	}

	public String getShowId() {
		return showId;
	}

}
