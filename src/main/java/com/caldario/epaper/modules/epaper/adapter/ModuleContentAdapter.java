/*
 * Lists a module's resources by name, using the resource list taken from the module at
 * construction. Rows alternate between two light backgrounds, and an arrow shows only for a fixed
 * set of module ids.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

public class ModuleContentAdapter extends BaseAdapter {
	private List<ModuleContent> contents;
	private Context context;
	private Module m;
	public ModuleContentAdapter(Context context, Module m) {

		this.context = context;
		this.m = m;
		// The list is kept by reference, and getCount reads its size on each call.
		this.contents = m.getResourceList();
	}

	@Override
	public int getCount() {

		return contents == null ? 0 : contents.size();
	}

	@Override
	public Object getItem(int position) {

		return contents == null ? 0 : contents.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds.adapter_content_normal_item, null);
		}
		View rlBg = ViewFinder.find(convertView, ResourceIds.item_content_normal_bg_rl);
		TextView tvForContent = ViewFinder.find(convertView, ResourceIds.item_content_normal_tv);
		View ivJiantou = ViewFinder.find(convertView, ResourceIds.itemNormalJiantou);
		tvForContent.setText(contents.get(position).getResourceName());
		
		// Every row of one adapter shows the same arrow state, because the check uses the module
		// id and not the row.
		switch (m.getModuleInfo().getModuleId()) {
			case 7 :
			case 10 :
			case 30 : 
			case 15 :
			case 123:
			case 124:
				// Ids 7, 10, 15, 30, 123 and 124 show the arrow, and any other id hides it.
				ivJiantou.setVisibility(View.VISIBLE);
				break;
			default :
				ivJiantou.setVisibility(View.GONE);
		}
		

		// Even positions get the lighter shade and odd ones the darker, so rows 0, 1 and 2 go
		// light, dark, light.
		if (position % 2 == 0) {
			rlBg.setBackgroundColor(Color.parseColor("#f9f9f9"));
		} else {
			rlBg.setBackgroundColor(Color.parseColor("#f5f5f5"));
		}
		return convertView;
	}
}
