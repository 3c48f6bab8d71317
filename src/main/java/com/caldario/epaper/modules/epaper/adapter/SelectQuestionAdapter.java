/*
 * Lists numbered questions, one row for each entry in the flags list, where each entry marks that
 * question finished or not. Finished rows use gray text, hide the arrow and drop the background
 * selector. Other rows use the default color and show the arrow and selector.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;

import java.util.List;

public class SelectQuestionAdapter extends BaseAdapter {
	private Activity activity;
	private List<Boolean> flags;
	
	public SelectQuestionAdapter(Activity activity, List<Boolean> flags) {
		this.activity = activity;
		this.flags = flags;
	}
	@Override
	public int getCount() {
		// flags must not be null, because its size is the row count.
		return flags.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself; the flag is read only inside getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		if(convertView == null){
			holder = new QuestionViewHolder();
			convertView = View.inflate(activity, LayoutIds.item_select_question, null);
			holder.titleView = (TextView) convertView.findViewById(ResourceIds.item_question_title);
			holder.arrowView =  convertView.findViewById(ResourceIds.item_arrow);
			convertView.setTag(holder);
		}else{
			holder = (QuestionViewHolder) convertView.getTag();
		}
		boolean finished = flags.get(position);
		// Numbers are 1-based, so position 0 shows 1.
		holder.titleView.setText(activity.getString(StringResourceIds.big_question_title, ""+(position+1)));
		holder.titleView.setTextColor(activity.getResources().getColor(
				finished ? ResColor.select_question_gray : ResColor.default_text_color));
		holder.arrowView.setVisibility(finished ? View.GONE : View.VISIBLE);
		// Resource 0 removes the background, so a selector left on a recycled unfinished row does
		// not carry over to a finished one.
		convertView.setBackgroundResource(finished ? 0 : DotDrawableResources.list_item_bg_selector);
		return convertView;
	}
}
