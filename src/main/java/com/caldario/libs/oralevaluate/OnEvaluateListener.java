package com.caldario.libs.oralevaluate;

import com.caldario.libs.oralevaluate.bean.EvaluateResult;

/**
 * 评测回调. onInit: 0 成功, 1 失败; onVolume: 0..100;
 * onError: 1 内存不足, 2 越界, 3 未知单词, 4 文本过长, 5 文本为空, 6 授权错误, 7 录音设备, -1 其他;
 * onStop: code 0 用户停止, -2 其他原因; result 为空表示结果无法解析
 */
public interface OnEvaluateListener {
	void onInit(int status);

	void onStart();

	void onVolume(int volume);

	void onError(int error);

	void onStop(int code, EvaluateResult result);
}
