package com.lorsano.engine;

//错误码定义
public enum ErrorCode {
	NOERROR(0), // 正常,无错误
	/**
	 * Also returned when the bundled model assets cannot be opened or read.
	 */
	WRONG_MODEL(2), // 模型错误
	UNKNOWN(-1), // 未知错误，需要排查
	WRONG_STATE(-2), // 错误的状态机
	WRONG_REFERENCE(-3), // 错误的参考文本
	WRONG_DATA(-4), // 错误的音频数据
	OUT_OF_MEMORY(-5), // 内存不足
	OUT_OF_VOC(-6), // 越界, 数据格式错误
	TEXT_TOO_LONG(-7), // 文本过长
	TEXT_EMPTY(-8), // 空的文本
	EXPIR(-9), // 授权错误

	/**
	 * Also returned when model.zip or the extracted files cannot be written.
	 */
	CANNT_WRITE_DIR(1), //无法写入目录，包含 SD卡没了， SD写满了， SD没权限了
	TIMEOUT(-100);//超时 

	private int code;

	private ErrorCode(int code) {
		this.code = code;
	}

}
