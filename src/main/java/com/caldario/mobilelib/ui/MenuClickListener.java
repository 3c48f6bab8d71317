/*
 * Title-bar menu click handler for the image viewer that opens a three-row ActionSheet. The first
 * row starts the camera with request code 1, and the second row opens the gallery picker with
 * request code 2. The results come back to the activity's onActivityResult under those codes.
 */
package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.StringRes;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu button of the image viewer's title: adds a picture from the camera (request 1) or the
 * gallery (request 2); onActivityResult appends it to the pages.
 */
class MenuClickListener extends ClickListener {

	final ScanImageActivity activity;

	MenuClickListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		ActionSheet sheet = new ActionSheet(activity);
		// The order of the rows must match the order of the listeners, since ActionSheet pairs
		// them by index.
		List<String> items = new ArrayList<String>();
		items.add("拍照");
		items.add("从相册选择");
		// No listener is added for this last row, so ActionSheet only dismisses the sheet when it
		// is tapped.
		items.add("取消");
		sheet.setItems(items);
		List<View.OnClickListener> actions = new ArrayList<View.OnClickListener>();
		actions.add(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 1 marks a camera result in onActivityResult.
				IntentHelper.startCameraForResult(activity, StringRes.go_back, 1);
			}
		});
		actions.add(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 2 marks a gallery result, which keeps it apart from the camera's
				// code 1.
				IntentHelper.pickImage(activity, 2);
			}
		});
		sheet.setItemListeners(actions);
		sheet.show();
	}
}
