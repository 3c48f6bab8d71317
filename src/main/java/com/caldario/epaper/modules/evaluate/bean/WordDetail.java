/*
 * A word entry that adds its own id, text, phonetic field and audio file to the library's Word
 * type.
 */
package com.caldario.epaper.modules.evaluate.bean;

import com.caldario.libs.oralevaluate.bean.Word;

/**
 * 资源包中的一个单词: wId, 单词, 音标, 音频文件. 按 wId 判等.
 */
public class WordDetail extends Word {
	private static final long serialVersionUID = 1L;

	private String wId;
	private String words;
	private String pretations;
	private String wordFile;

	public String getwId() {
		return wId;
	}

	public void setwId(String wId) {
		this.wId = wId;
	}

	public String getWords() {
		return words;
	}

	public String getPretations() {
		return pretations;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	@Override
	public boolean equals(Object o) {
		// Identity comes only from wId and overrides any equality Word defines. Two null ids count
		// as equal.
		if (!(o instanceof WordDetail))
			return false;
		String other = ((WordDetail) o).wId;
		return wId == null ? other == null : wId.equals(other);
	}

	@Override
	public int hashCode() {
		// Matches equals: a null wId hashes to 0, like a null id in equals.
		return wId == null ? 0 : wId.hashCode();
	}
}
