package com.lorsano.engine;

/**
 * Tells Listener.onStop why an evaluation ended.
 */
public enum StopReason {
	/**
	 * 用户手动停止
	 */
	UserAction,
	/**
	 * 长时间未读到有人说话
	 */
	NoVoice,
	/**
	 * 判断人语音说话断掉了
	 */
	VoiceEnd,
	/**
	 * 输入音频流结束
	 */
	InputStreamEnd
}
