/*
 * Handles clicks on the reading settings screen by view id. It opens the read-tip color screen,
 * stores the play-back-audio or assess toggle as a per-user shared boolean, or closes the screen.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.libs.utils.CWSys;

class ReadSettingClickListener implements View.OnClickListener {

	final ReadSettingActivity activity;

	ReadSettingClickListener(ReadSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Selection is flipped for every clicked view before dispatch, so the two toggles save
		// their new state.
		view.setSelected(!view.isSelected());
		int id = view.getId();
		if (id == ResourceIds.layout_setting_read_tip) {
			ActivityNavigator.openReadTipColor(activity, StringResourceIds.go_back);
		} else if (id == ResourceIds.iv_setting_play_back) {
			// The key is a constant prefix followed by the user id, so each user keeps a separate
			// setting; the assess key below works the same way.
			CWSys.setSharedBoolean("SHARE_KEY_PLAY_BACK_AUDIO" + activity.getUserInfoBase().getUserId(), view.isSelected());
		} else if (id == ResourceIds.iv_setting_assess) {
			CWSys.setSharedBoolean("SHARE_KEY_IS_ASSESS" + activity.getUserInfoBase().getUserId(), view.isSelected());
		} else if (id == ResourceIds.btn_close_setting) {
			activity.finish();
		}
	}
}
