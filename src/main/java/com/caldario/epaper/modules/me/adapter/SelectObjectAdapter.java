/*
 * Shows SelectObject names in the class row layout and keeps one selected object. setSelected
 * replaces that object and refreshes the list. getItem returns null for a null or empty list.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.bean.SelectObject;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

public class SelectObjectAdapter extends BaseAdapter
{
	private Context			context;
	private List<SelectObject>	objects;
	private SelectObject selectedObject;

	public SelectObjectAdapter(Context context, List<SelectObject> objects,
			SelectObject selectedObject)
	{
		super();
		this.context = context;
		this.objects = objects;
		this.selectedObject = selectedObject;
	}

	@Override
	public int getCount()
	{
		int count = 0;
		count = objects != null ? objects.size() : 0;
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		Object item = null;
		// Returns null for a null or empty list. getView uses the result without checking, so it
		// relies on getCount being 0 in those cases.
		if (objects != null && !objects.isEmpty())
		{
			item = objects.get(position);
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
		// Reuses the class row layout, but only the class-name text is set on each bind.
		if (convertView == null)
		{
			// 找到班级布局
			convertView = View.inflate(context, LayoutIds.item_class, null);
		}
		TextView tv_className = (TextView) ViewFinder.find(convertView, ResourceIds.tv_item_class);
		TextView tv_teacherName = (TextView) ViewFinder.find(convertView, ResourceIds.tv_teacher_name);
		SelectObject selectObj = (SelectObject) getItem(position);

		tv_className.setText(selectObj.getName());
		return convertView;
	}

	/**
	 * Calls notifyDataSetChanged so the list rebinds its rows after the selection changes.
	 */
	public void setSelected(SelectObject selectedClazz)
	{
		this.selectedObject = selectedClazz;
		this.notifyDataSetChanged();
	}
}
