package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * Answer of set_service_trial: whether the trial was opened.
 */
public class ExperimentService implements Serializable {
	private boolean result;

	public boolean isResult() {
		return result;
	}

}
