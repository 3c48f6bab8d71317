/*
 * Returns null for every call. Any caller using this item type must cope with having no view to
 * add.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.view.View;

import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;

/***
 * 
 * @description Function 什么都没有
 */
public class NullViewFactory implements ExerciseViewFactory{

	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		return null;
	}

	

}
