/*
 * Holds one sentence's text, id, audio file, word breakdown and grading state. It is Serializable,
 * so the words list must also hold Serializable WordDetail entries for a whole Sentence to be
 * written.
 */
package com.caldario.epaper.modules.evaluate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个跟读句子(单词页也用它承载当前单词): 文本, id, 音频, 拆出的单词, 得分, 是否已评分, 文字颜色
 */
public class Sentence implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * May contain braces; SentenceRecordRunnable strips them with EvaluateUtils.removeBraces
	 * before the text reaches the evaluation engine.
	 */
	private String text;
	private String textId;
	private String sentenceMp3;
	private List<WordDetail> words;
	/**
	 * Defaults to 0, which alone cannot tell an ungraded sentence from a real score of 0.
	 */
	private int score;
	/**
	 * Tells a real score of 0 apart from a sentence never graded.
	 */
	private boolean hasGrade;
	private int textColor;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String textId) {
		this.textId = textId;
	}

	public String getSentenceMp3() {
		return sentenceMp3;
	}

	public void setSentenceMp3(String sentenceMp3) {
		this.sentenceMp3 = sentenceMp3;
	}

	public List<WordDetail> getWords() {
		return words;
	}

	public void setWords(List<WordDetail> words) {
		this.words = words;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean hasGrade() {
		return hasGrade;
	}

	public void setHasGrade(boolean hasGrade) {
		this.hasGrade = hasGrade;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
