/*
 * Handles taps on one page's grid of wrong questions. It turns the tapped cell into an absolute
 * question index and moves the highlight from the previously selected grid to this one. When the
 * pager's context is MyWrongQuesActivity, it also asks that activity to show the question and
 * records the new selected index.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.modules.me.ui.MyWrongQuesActivity;

class WrongQuestionItemClickListener implements AdapterView.OnItemClickListener
{
	final WrongQuestionPagerAdapter pagerAdapter;
	final int position;
	final WrongQuestionGridAdapter gridAdapter;
	
	/**
	 * @param wrongQuestionPagerAdapter
	 * @param startPosition
	 * @param adapter
	 */
	WrongQuestionItemClickListener(WrongQuestionPagerAdapter wrongQuestionPagerAdapter, int startPosition, WrongQuestionGridAdapter adapter)
	{
		this.pagerAdapter = wrongQuestionPagerAdapter;
		this.position = startPosition;
		this.gridAdapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id)
	{
		// Adds the page's start offset, so a tap on the fourth cell of the third page (start 20)
		// gives question 23.
		int realPosition = position + this.position;
		// Tapping the question that is already shown does nothing.
		if (pagerAdapter.selectedIndex != realPosition) {
			// Clears the highlight in whichever grid held it last, which may be on another page.
			if (pagerAdapter.adapter!=null) {
				pagerAdapter.adapter.setSelectedPosition(-1);
				pagerAdapter.adapter.notifyDataSetChanged();
			}
			gridAdapter.setSelectedPosition(position);
			gridAdapter.notifyDataSetChanged();
			pagerAdapter.adapter = gridAdapter;
			// selectedIndex is updated only inside this check, so with any other context the
			// highlight moves but the recorded index stays the same.
			if (pagerAdapter.context instanceof MyWrongQuesActivity) {
				((MyWrongQuesActivity)pagerAdapter.context).showQuestion(realPosition);
				pagerAdapter.selectedIndex = realPosition;
			}
		}
	}
}
