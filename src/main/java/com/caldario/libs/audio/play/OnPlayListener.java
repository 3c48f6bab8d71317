package com.caldario.libs.audio.play;

/**
 * 播放状态监听（回调在主线程）。
 */
public interface OnPlayListener {

	/** 开始播放 */
	void onPlayStart(Object tag);

	/** 准备完成，duration 为总时长（毫秒） */
	void onReadPlayer(long duration, Object tag);

	/** 播放进度：总时长、当前位置（毫秒） */
	void onPlaying(long duration, long currentPosition);

	/** 网络音频缓冲：缓冲百分比、当前位置 */
	void onBuffer(Object tag, long bufferPercent, long currentPosition);

	/** 播放结束 */
	void stop(Object tag);

	/** 播放出错 */
	void onError(int errorCode, Object tag);
}
