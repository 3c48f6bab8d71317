package com.caldario.epaper.modules.cordva.bean;

import java.io.Serializable;

/**
 * 视频能否播放：open 为 false 时 openCount 是已开通的次数
 */
public class VideoPlayInfo implements Serializable {
	private boolean open;
	private int openCount;

	public boolean isOpen() {
		return open;
	}

	public int getOpenCount() {
		return openCount;
	}
}
