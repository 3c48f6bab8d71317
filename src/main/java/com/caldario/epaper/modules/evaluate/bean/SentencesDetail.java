/*
 * A sentence entry whose identity is its versionId alone.
 */
package com.caldario.epaper.modules.evaluate.bean;

import java.io.Serializable;

/**
 * 资源包中的一个句子: versionId, 文本, 音频地址. 按 versionId 判等.
 */
public class SentencesDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String versionId;
	private String name;
	private String audioUrl;

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getName() {
		return name;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Text and audio are ignored, so entries sharing a versionId collapse in sets and map
		// keys. Two null ids count as equal and both hash to 0, which keeps equals and hashCode
		// consistent.
		if (!(o instanceof SentencesDetail))
			return false;
		String other = ((SentencesDetail) o).versionId;
		return versionId == null ? other == null : versionId.equals(other);
	}

	@Override
	public int hashCode() {
		return versionId == null ? 0 : versionId.hashCode();
	}
}
