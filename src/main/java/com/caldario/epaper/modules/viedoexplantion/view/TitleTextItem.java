/*
 * Inflates the shared title layout and puts the text of the TextBean passed as data into its
 * title_tv view.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;
import com.caldario.epaper.modules.viedoexplantion.bean.TextBean;

/***
 * 
 * @description Function 标题显示
 */
public class TitleTextItem implements ExerciseViewFactory{

	private TextView titleView;
	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		// data must be a TextBean. Any other type throws ClassCastException, and null throws
		// NullPointerException here.
		String title = ((TextBean)data).getText();
		View titleInflateView = LayoutInflater.from(context).inflate(R.layout.title, null);
		titleView = (TextView) titleInflateView.findViewById(R.id.title_tv);
		// A null text from the bean leaves the title empty.
		titleView.setText(title);
		return titleInflateView;
	}

	

}
