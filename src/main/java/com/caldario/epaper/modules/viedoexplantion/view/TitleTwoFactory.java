/*
 * Inflates the shared title layout without setting any text, so the view shows only what the
 * layout defines. Neither data nor isAnswerView changes the result.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;

/***
 * 
 * @description Function 标题显示
 */
public class TitleTwoFactory implements ExerciseViewFactory{

	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		// A null root leaves the XML root's layout parameters unapplied until the view is added to
		// a parent.
		return LayoutInflater.from(context).inflate(R.layout.title, null);
	}

	

}
