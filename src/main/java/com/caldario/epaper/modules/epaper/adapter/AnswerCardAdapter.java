package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;

import java.util.List;

/**
 * Answer card grid: one cell per question number ("1.2" or "1.2.3"); the current question is
 * shown selected.
 */
public class AnswerCardAdapter extends BaseAdapter {
	private Context context;
	private List<String> numbers;
	private int selectedPosition = -1;

	public AnswerCardAdapter(Context context, List<String> numbers) {
		this.context = context;
		this.numbers = numbers;
	}

	/** The question being answered; it becomes the selected cell. */
	public void setCurrentPosition(int position) {
		selectedPosition = position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cell itself is the TextView: the item listener reads the number from it.
		TextView cell = (TextView) (convertView != null ? convertView : View.inflate(context, LayoutIds.item_answer_card, null));
		cell.setText(numbers.get(position));
		cell.setSelected(position == selectedPosition);
		return cell;
	}
}
