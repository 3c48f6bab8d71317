/*
 * Shows one page of wrong-question numbers as grid cells and marks at most one cell as selected.
 * selectedPosition is local to this adapter's sublist, and -1 marks nothing. Callers must call
 * notifyDataSetChanged after setSelectedPosition for the change to appear.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

/**
 * 错题列表适配器
 */
public class WrongQuestionGridAdapter extends BaseAdapter {
    private Context		context;
    private List<WrongQuestion>	questions;
    /**
     * Index within this page's sublist, not across all questions; -1 means no cell is selected.
     */
    private int selectedPosition = -1;

    public WrongQuestionGridAdapter(Context context,
			List<WrongQuestion> questions)
	{
		super();
		this.context = context;
		this.questions = questions;
	}

    /**
     * 设置选择条目
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
		// Does not refresh the grid; WrongQuestionItemClickListener calls notifyDataSetChanged
		// right after.
		this.selectedPosition = selectedPosition;
	}
    
	@Override
	public int getCount()
	{
		int count = 0;
		count = questions!=null?questions.size():0;
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		Object item = null;
		if (questions!=null&&!questions.isEmpty()) {
			item = questions.get(position);
		}
		return item;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    if(convertView==null){
	        convertView = View.inflate(context, LayoutIds.item_wrong_question, null);
	    }
	    TextView item_ques_no_tv = (TextView) ViewFinder.find(convertView, ResourceIds.item_ques_no_tv);
	    WrongQuestion item = (WrongQuestion)getItem(position);
	    // A null item shows an empty cell.
	    item_ques_no_tv.setText(item==null?"":item.getShowId());
	    // Uses the view's selected state, so the layout's selector drawables decide how the chosen
	    // cell looks.
	    item_ques_no_tv.setSelected(selectedPosition==position);
		return convertView;
	}

}
