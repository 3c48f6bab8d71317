/*
 * Serializable value object for one word of a result: its text, an int type, a float score and an
 * int color, with setters for all but type.
 */
package com.caldario.libs.oralevaluate.bean;

import java.io.Serializable;

/**
 * 评测结果中的一个单词: 文本, 类型(4 为非朗读内容), 得分(0..10), 显示颜色
 */
public class Word implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;
	private int type;
	private float score;
	/**
	 * Set only through setColor; nothing here links it to score.
	 */
	private int color;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
