/*
 * Serializable answer entry; BaseSpeechController.workAnswers uses it as the payload of each
 * WorkAnswers.
 */
package com.caldario.epaper.modules.evaluate.bean;

import java.io.Serializable;

/**
 * 跟读答案: 单词/句子, 录音地址(media/xxx.mp3), 朗读次数, 录音时长
 */
public class RepeatAnswerInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String word;
	private String audioUrl;
	private int readTimes;
	private long audioDuration;

	public void setWord(String word) {
		this.word = word;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setReadTimes(int readTimes) {
		this.readTimes = readTimes;
	}

	public void setAudioDuration(long audioDuration) {
		this.audioDuration = audioDuration;
	}
}
