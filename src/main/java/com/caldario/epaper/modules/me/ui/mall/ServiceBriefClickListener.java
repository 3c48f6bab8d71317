/*
 * Opens the buy screen for the service bound to an ItemServiceBrief, passing its id and request
 * code 1004; taps before any bind do nothing. The card's Context is cast to Activity, so the card
 * must be built with an Activity context.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.app.Activity;
import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ServiceBriefClickListener implements View.OnClickListener {

	final ItemServiceBrief briefView;
	
	ServiceBriefClickListener(ItemServiceBrief itemServiceBrief) {
		briefView = itemServiceBrief;
	}

	public void onClick(View view) {
		if (briefView.service != null) {
			ActivityNavigator.openBuyService((Activity) briefView.getContext(),
					StringResourceIds.go_back,
					briefView.service.getId(), 1004);
		}
	}

}
