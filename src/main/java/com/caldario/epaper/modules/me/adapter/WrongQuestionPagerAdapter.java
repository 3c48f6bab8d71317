/*
 * Splits the wrong questions into ViewPager pages of ten. Each page is a grid backed by its own
 * WrongQuestionGridAdapter over a sublist. The package-visible adapter and selectedIndex fields
 * are shared with WrongQuestionItemClickListener, which uses them to keep exactly one highlighted
 * cell across pages. The first cell of the first page starts selected.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.mobilelib.widget.NoScrollGridView;

import java.util.List;

public class WrongQuestionPagerAdapter extends PagerAdapter
{
	/**
	 * The grid adapter that currently holds the highlighted cell, replaced by the click listener
	 * when another page's cell is tapped.
	 */
	WrongQuestionGridAdapter adapter;
	/**
	 * Absolute index of the question being shown. It starts at 0, matching the default highlight
	 * on the first cell.
	 */
	int selectedIndex;
	private List<WrongQuestion> questions;
	Context context;
	
	public WrongQuestionPagerAdapter(Context context,List<WrongQuestion> questions)
	{
		super();
		this.questions = questions;
		this.context = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The loop body runs at most once, and only when position is below the page count; the
		// requested page is built and returned immediately.
		int count = getCount();
		// Builds the grid for the requested page with 10 questions each. For example, 23 questions give the
		// ranges 0–9, 10–19 and 20–22.
		for (int i = position; i <= position && i < count; i++) {
			NoScrollGridView gv = (NoScrollGridView) View
					.inflate(context, LayoutIds.item_wrong_ques_gv, null);
			// 每页10题
			int startPosition = i * 10;
			// For the last page, the end index is capped at the list size.
			List<WrongQuestion> sub = questions
					.subList(
							startPosition,
							((i + 1) * 10 <= questions
									.size() ? (i + 1)
									* 10
									: questions.size()));
			WrongQuestionGridAdapter adapter = new WrongQuestionGridAdapter(context, sub);
			// Only page 0 starts with a highlighted cell (its first); every other page starts with
			// none.
			adapter.setSelectedPosition((i==0)?0:-1);//默认选中第一个试题
			// Set only once, so rebuilding page 0 later does not take the highlight away from a
			// grid on another page.
			if (i == 0 && this.adapter == null) {
				this.adapter = adapter;
			}
			gv.setOnItemClickListener(new WrongQuestionItemClickListener(this, startPosition, adapter));
			gv.setAdapter(adapter);
			((ViewPager) container).addView(gv);
			return gv;
		}
		// Reached only when position is not below the page count; it then returns the container's
		// existing child at that index.
		return ((ViewPager) container).getChildAt(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount()
	{
		int count = 0;
		if (questions!=null&&!questions.isEmpty()) {
			int size = questions.size();
			// Rounds up to whole pages: 20 questions give 2 pages, 23 give 3, and a null or empty
			// list gives 0.
			if (size%10==0) {
				count = size / 10;
			}else{
				count = size / 10+1;
			}
		}
		return count;
	}
}
