/*
 * ServiceItemBinder for ServicesActivity whose bindItem leaves every view untouched, so items get
 * no per-item binding.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.modules.me.adapter.ServiceItemBinder;

class ServicesViewListener implements ServiceItemBinder {

	final ServicesActivity activity;

	ServicesViewListener(ServicesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindItem(View view, Object item) {
	}

}
