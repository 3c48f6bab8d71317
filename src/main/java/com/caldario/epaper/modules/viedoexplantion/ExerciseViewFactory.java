/*
 * A single-method contract that turns arbitrary data and a context into a View. Implementations
 * interpret the Boolean flag.
 */
package com.caldario.epaper.modules.viedoexplantion;

import android.content.Context;
import android.view.View;

/**
 * 解析视图工厂：按数据生成一种题型的视图
 */
public interface ExerciseViewFactory {

	View createView(Object data, Context context, Boolean isAnswerView);
}
