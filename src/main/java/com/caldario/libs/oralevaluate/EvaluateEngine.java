package com.caldario.libs.oralevaluate;

/**
 * 评测引擎的基类, 具体引擎(如 YZSEngine)实现全部方法
 */
public abstract class EvaluateEngine implements IEvaluateEngine {
}
