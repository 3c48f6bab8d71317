/*
 * Server picker callback that ContentItemClickListener uses for an expired service with isFree 0
 * and isShow 0. From the fragment's activity it opens the purchase screen for the chosen server's
 * id, with go_back and the value 22.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.OnServerClickListener;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ServerPickThirdCallback implements OnServerClickListener {
   final ContentItemClickListener parentListener;

   ServerPickThirdCallback(ContentItemClickListener parentListener) {
      this.parentListener = parentListener;
   }

   public void ClickItem(View view, EpaperInfo.Server server) {
      ActivityNavigator.openBuyService(this.parentListener.fragment.getActivity(), StringResourceIds.go_back, server.getId(), 22);
   }
}
