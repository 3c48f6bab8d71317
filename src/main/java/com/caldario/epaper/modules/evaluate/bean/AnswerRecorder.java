/*
 * Holds one scored attempt. BaseSpeechController.recordResult replaces score and soundUrl only
 * when the new score is at least the stored one, so an entry keeps its best attempt.
 */
package com.caldario.epaper.modules.evaluate.bean;

import java.io.Serializable;

/**
 * 一个单词/句子的评测记录: 最高分, 录音文件路径, 用时(毫秒)
 */
public class AnswerRecorder implements Serializable {
	private static final long serialVersionUID = 1L;

	private int score;
	private String soundUrl;
	private long usetime;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(String soundUrl) {
		this.soundUrl = soundUrl;
	}

	public long getUsetime() {
		return usetime;
	}

	public void setUsetime(long usetime) {
		this.usetime = usetime;
	}
}
