/*
 * Opens the buy-service screen for the server picked in ServerSelectDialog. It takes the activity
 * from the owning ServerChooseClickListener and passes the same go_back and 22 arguments as the
 * single-server path.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.epaper.util.OnServerClickListener;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ServerItemClickListener implements OnServerClickListener {
	final ServerChooseClickListener parent;

	ServerItemClickListener(ServerChooseClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void ClickItem(View v, Server server) {
		ActivityNavigator
				.openBuyService(parent.activity, StringResourceIds.go_back,
						server.getId(), 22);
	}
}
