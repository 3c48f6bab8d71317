/*
 * Shows the service-expired dialog on the fragment's activity for the given list position, passing
 * the fragment's service detail and the fixed value 22.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.DialogUtils;

class ResourceOpenRunnable implements Runnable {

	final MyWorkFragment fragment;
	final int position;

	ResourceOpenRunnable(MyWorkFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		DialogUtils.showServiceExpired(fragment.activity2, position, fragment.serviceDetail, 22);
	}
}
