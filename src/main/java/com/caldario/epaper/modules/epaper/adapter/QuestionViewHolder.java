/*
 * Caches a question row's title and arrow views for SelectQuestionAdapter's recycling.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;
import android.widget.TextView;

class QuestionViewHolder{
	TextView titleView;
	View arrowView;
}
