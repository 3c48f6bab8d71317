/*
 * Renders each QRCodeDetail as a row showing its resource name, with background shades that
 * alternate by position. The itemNormalJiantou view is shown only for module ids 7, 10, 15 and 30.
 * Rows are inflated with the detail activity and reused through convertView.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.scan.adapter.BaseListAdapter;
import com.caldario.epaper.modules.scan.bean.QRCodeDetail;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

public class QRDetailAdapter extends BaseListAdapter<QRCodeDetail> {
	final EpaperQRDetailActivity activity;

	/**
	 * The list is raw and goes to the base adapter with context. Inflation uses detailActivity.
	 */
	public QRDetailAdapter(EpaperQRDetailActivity detailActivity, Activity context, List list) {
		super(context, list);
		this.activity = detailActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(activity,
					LayoutIds.adapter_content_normal_item, null);
		}
		ViewGroup relLayout = (ViewGroup) ViewFinder.find(convertView,
				ResourceIds.item_content_normal_bg_rl);
		TextView txtTitle = (TextView) ViewFinder.find(convertView,
				ResourceIds.item_content_normal_tv);

		View jiantou = ViewFinder.find(convertView, ResourceIds.itemNormalJiantou);

		QRCodeDetail qrDetail = dataList.get(position);
		// Both branches set the visibility explicitly, because a reused row still holds the state
		// from its previous item.
		switch (qrDetail.getModuleId()) {
		case 7:
		case 10:
		case 15:
		case 30:
			jiantou.setVisibility(View.VISIBLE);
			break;
		default:
			jiantou.setVisibility(View.GONE);
			break;
		}

		// Even positions get #f9f9f9 and odd positions #f5f5f5. For example, position 3 gives 3 %
		// 2 = 1, so #f5f5f5.
		if (position % 2 == 0) {
			relLayout.setBackgroundColor(Color.parseColor("#f9f9f9"));
		} else {
			relLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
		}

		txtTitle.setText(qrDetail.getResourceName());

		return convertView;
	}

}
