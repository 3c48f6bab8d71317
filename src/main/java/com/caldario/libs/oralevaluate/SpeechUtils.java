package com.caldario.libs.oralevaluate;

/**
 * 评测分数工具
 */
public class SpeechUtils {

	/**
	 * 提分: 按开方曲线抬高分数, 满分和零分不变, 结果在 0..fullMark 之内.
	 * 例如满分 100 时 49 分变为 70 分; 满分 10 时 6.4 变为 8.
	 */
	public static float raiseScore(int fullMark, float score) {
		if (score <= 0 || fullMark <= 0)
			return 0;
		if (score >= fullMark)
			return fullMark;
		return (float) (Math.sqrt(score / fullMark) * fullMark);
	}
}
