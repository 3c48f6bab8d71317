package com.caldario.libs.oralevaluate;

/**
 * 口语评测引擎: 设置参考文本和录音路径后 start, stop 结束录音并出分, cancel 放弃本次评测
 */
public interface IEvaluateEngine {
	void initOfflineSDK();

	void setEvaluateListener(OnEvaluateListener listener);

	void setText(String text);

	void setRecordPath(String recordPath);

	void start();

	void stop();

	void cancel();

	void release();
}
