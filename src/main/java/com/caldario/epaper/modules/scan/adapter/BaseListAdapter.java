/*
 * Supplies the count, item and id parts of an Android list adapter from a held list, leaving row
 * views to subclasses. A null list reports zero rows, and each row's id is simply its position, so
 * row 3 has id 3.
 */
package com.caldario.epaper.modules.scan.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; subclasses only build the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> dataList;

	public BaseListAdapter(List<T> dataList) {
		this.dataList = dataList;
	}

	public BaseListAdapter(Context context, List<T> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
