/*
 * Dispatches clicks on the wrong-question screen. The open-service view opens the services screen
 * and finishes this one. The work layout previews the image URL stored in its tag, or shows a
 * not-found toast when the tag is null or empty.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.activity.IntentHelper;

class WrongQuesClickListener implements View.OnClickListener {

	final MyWrongQuesActivity activity;

	WrongQuesClickListener(MyWrongQuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.to_open_service) {
			ActivityNavigator.openServices(StringResourceIds.go_back, activity, 0);
			activity.finish();
		} else if (id == ResourceIds.my_work_layout) {
			// The tag is read at click time, so it must be set on workLayout before a preview can
			// open.
			Object imgUrl = activity.workLayout.getTag();
			if (imgUrl != null && !imgUrl.toString().isEmpty()) {
				IntentHelper.startSingleImagePreview(activity, StringResourceIds.go_back, imgUrl.toString());
			} else {
				activity.showToastAlert("资源不存在");
			}
		}
	}
}
