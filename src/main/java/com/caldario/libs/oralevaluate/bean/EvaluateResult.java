/*
 * Holds one scored sentence: a float score, two strings and a word list read through getters; only
 * score and words have setters.
 */
package com.caldario.libs.oralevaluate.bean;

import java.util.List;

/**
 * 一句话的评测结果(结果 JSON 中 lines 的一项): 总分(0..100), 参考文本, 识别文本, 单词得分
 */
public class EvaluateResult {
	/**
	 * Replaceable through setScore, for example with the value SpeechUtils.raiseScore returns.
	 */
	private float score;
	private String sample;
	private String usertext;
	private List<Word> words;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSample() {
		return sample;
	}

	public String getUsertext() {
		return usertext;
	}

	public List<Word> getWords() {
		return words;
	}

	public void setWords(List<Word> words) {
		this.words = words;
	}
}
