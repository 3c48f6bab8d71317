package com.lorsano.engine;

/**
 * Engine callbacks; each one receives the engine that raised it, so one listener can serve several
 * engines.
 */
public interface Listener {

  /**
   * 引擎启动
   * @param engine 引擎实例
   * @param warnCode 出错代码
   */
	void onStart(Engine engine, int warnCode);
	
	/*
	 * 引擎停止, 包括正常停止和异常停止
	 * @param engine 引擎实例
	 * @param stopReason 停止原因
	 */
	void onStop(Engine engine, String vid, boolean isCompleteRead, String type, StopReason stopReason);
	
	/*
	 * 引擎收到的音频数据缓存, 用于保存音频文件
	 */
	void onAudioData(Engine engine, byte[] data, int offset, int length);

	void onVolume(Engine engine, int volume);

	void onError(Engine engine, ErrorInfo info, ErrorCode code);
}
