package com.caldario.epaper.modules.scan.nav;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.bean.Clazz;

/**
 * What the user chose for the answer cards being photographed: the paper code, the class and, when
 * re-photographing, the earlier answer.
 */
public class AnswerSession {
	long time;
	private long codeId;
	private Clazz clazz;
	private Answer answer;

	/** The earlier answer being photographed again, or null. */
	public void setAnswer(Answer answer) {
		this.answer = answer;
	}

	public long getCodeId() {
		return codeId;
	}

	public void setCodeId(long codeId) {
		this.codeId = codeId;
		time = System.currentTimeMillis();
	}

	public Clazz getClazz() {
		return clazz;
	}

	public void setClazz(Clazz clazz) {
		this.clazz = clazz;
	}

	/** doWorkId of the earlier answer, or null. */
	public String getOldDoWorkId() {
		return answer == null ? null : answer.getDoWorkId();
	}

	/** Name of the earlier answer's resource, or null. */
	public String getTitle() {
		return answer == null ? null : answer.getResourceName();
	}

	/** Ends the current paper: the next one needs its code entered again. */
	public void stop() {
		codeId = 0;
		time = 0L;
	}
}
