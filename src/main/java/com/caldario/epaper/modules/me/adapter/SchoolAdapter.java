/*
 * Shows a list of schools with a checkbox each, with at most one checked. The selection lives in
 * selectedSchool and is matched to rows with equals. toggleSelected flips it and refreshes the
 * list, while setSelected replaces it without refreshing. addSchools and clear change the list
 * passed in by the caller.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

/**
 * 选择学校列表适配器
 * 
 */
public class SchoolAdapter extends BaseAdapter
{
	private Context		context;
	/**
	 * Held by reference, so addSchools and clear change the caller's list.
	 */
	private List<SchoolDetail>	schools;
	/**
	 * Null means no school is selected. Rows are matched to it with equals, not by position.
	 */
	private SchoolDetail	selectedSchool;

	public SchoolAdapter(Context context, List<SchoolDetail> schools,
			SchoolDetail selectedSchool)
	{
		super();
		this.context = context;
		this.schools = schools;
		this.selectedSchool = selectedSchool;
	}

	@Override
	public int getCount()
	{
		int count = 0;
		count = schools != null ? schools.size() : 0;
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		Object item = null;
		// Has no null check, so it relies on getCount returning 0 for a null list so that no item
		// is requested.
		item = schools.get(position);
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
		if (convertView == null)
		{
			convertView = View.inflate(context, LayoutIds.adapter_choose_school, null);
		}
		CheckBox chooseSchoolBox = (CheckBox) ViewFinder
				.find(convertView, ResourceIds.chooseSchoolBox);
		TextView chooseSchoolTV = (TextView) ViewFinder.find(convertView, ResourceIds.chooseSchoolTV);
		SchoolDetail school = (SchoolDetail) getItem(position);
		// Every branch sets the checked state, so a recycled row never keeps the check of the
		// school it showed before.
		if (selectedSchool != null)
		{// 设置默认的选择学校
			if (selectedSchool.equals(school))
			{
				chooseSchoolBox.setChecked(true);
			} else
			{
				chooseSchoolBox.setChecked(false);
			}
		} else
		{
			chooseSchoolBox.setChecked(false);
		}
		chooseSchoolTV.setText(school.getSchoolName());
		return convertView;
	}

	/**
	 * 添加学校列表
	 * 
	 * @param schoolList
	 */
	public void addSchools(List<SchoolDetail> schoolList)
	{
		if (schools != null)
		{
			schools.addAll(schoolList);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 清除学校列表
	 */
	public void clear()
	{
		if (schools != null&&!schools.isEmpty())
		{
			schools.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 设置选择的学校
	 * 
	 * @param selectedSchool
	 */
	public void setSelected(SchoolDetail selectedSchool)
	{
		// Does not notify the list, so visible rows show the new selection only after the next
		// refresh.
		this.selectedSchool = selectedSchool;
	}

	/**
	 * 切换条目选择
	 * 
	 * @param schoolDetail
	 */
	public void toggleSelected(SchoolDetail schoolDetail)
	{
		// A school that is not in the list leaves the selection unchanged, but the list is still
		// refreshed. Selecting the checked school clears the selection; any other school replaces
		// it. For example, with A checked, toggling A gives none and toggling B gives B.
		if (schoolDetail != null && schools != null)
		{
			int indexOf = schools.indexOf(schoolDetail);
			if (indexOf != -1)
			{
				if (selectedSchool != null && selectedSchool.equals(schoolDetail))
				{
					this.selectedSchool = null;
				} else
				{
					this.selectedSchool = schoolDetail;
				}
			}

			this.notifyDataSetChanged();
		}
	}

	/**
	 * 获取选择的条目
	 */
	public SchoolDetail getSelected()
	{
		return selectedSchool;
	}
}
