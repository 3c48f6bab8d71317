/*
 * Inflates the choice-question analysis layout and hands the item's data object unchanged to its
 * GraspStateBar. It then registers a change listener on the bar and queries the bar's current
 * grasp state before returning the view.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;
import com.caldario.epaper.widget.GraspStateBar;
import com.caldario.epaper.widget.OnGraspStateChangeListener;

/***
 * 
 * @description Function 选择题分析
 */
public class GraspStateItem implements ExerciseViewFactory{

	private GraspStateBar stateBar;
	
	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		
		View graspStateView = LayoutInflater.from(context).inflate(R.layout.item_video_test_type_choice, null);
		// The layout must contain a GraspStateBar with id grasp_state_bar, or the cast and the
		// calls after it fail.
		stateBar= (GraspStateBar) graspStateView.findViewById(R.id.grasp_state_bar);
		stateBar.setQuestionsObject(data);
		stateBar.setOnGraspStateChangeListener(new OnGraspStateChangeListener() {
			
			@Override
			public void onGraspStateChange(int graspState) {
				
			}
		});
		stateBar.getGraspState();
		return graspStateView;
	}

}
