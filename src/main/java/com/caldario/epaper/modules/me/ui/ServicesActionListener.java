/*
 * Implements PageItemMarker for ServicesActivity, holding the activity and adding no methods.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.adapter.PageItemMarker;

class ServicesActionListener implements PageItemMarker {

	final ServicesActivity activity;

	ServicesActionListener(ServicesActivity activity) {
		this.activity = activity;
	}
}
