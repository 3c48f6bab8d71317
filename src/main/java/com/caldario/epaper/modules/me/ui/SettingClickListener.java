/*
 * Single click handler for the settings screen, dispatching on the clicked view's id. Depending on
 * the id it opens password, read, wipe-cache, about, online service or modify-phone screens
 * through ActivityNavigator. It can also check for updates, open the dialer, show the logout
 * dialog or open the FAQ in a browser. Clicks on views with any other id are ignored.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.ViewIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.listener.ClickListener;

class SettingClickListener extends ClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        int id = view.getId();
        if (id == ViewIds.setting_modify_password) {
            ActivityNavigator.openModifyPassword(StringResourceIds.go_back, activity);
        } else if (id == ViewIds.setting_read) {
            ActivityNavigator.openReadSetting(activity, StringResourceIds.go_back, false);
        } else if (id == ViewIds.ly_cleancache) {
            // 1011 is passed to openWipeCache along with the activity and the back label.
            ActivityNavigator.openWipeCache(activity, StringResourceIds.go_back, 1011);
        } else if (id == ViewIds.ly_version_update) {
            activity.checkUpgrade();
        } else if (id == ViewIds.ly_phone) {
            // ACTION_DIAL opens the dialer with the service number filled in; it does not place
            // the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("" + activity.getString(StringResourceIds.service_phone)));
            // Sets the INTENT_FLAG_SOURCE extra to true on the dial intent.
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            activity.startActivity(intent);
        } else if (id == ViewIds.lylogout) {
            activity.showLogoutDialog();
        } else if (id == ViewIds.ly_about) {
            ActivityNavigator.openAbout(activity);
        } else if (id == ViewIds.ly_faq) {
            // Both the FAQ URL and the browser title come from string resources.
            IntentHelper.startBrowser(activity, StringResourceIds.go_back, activity.getString(StringResourceIds.faq_url), activity.getString(StringResourceIds.faq));
        } else if (id == ViewIds.setting_online_service_rl) {  
            ActivityNavigator.openOnlineService(activity, StringResourceIds.go_back, "", activity.getString(StringResourceIds.online_service));
        } else if (id == ViewIds.binded_phone_number) {
            // The number currently shown in phoneText is passed on, so the modify screen starts
            // from the bound number.
            String phoneStr = activity.phoneText.getText().toString();
            if (phoneStr != null) { 
                ActivityNavigator.openModifyPhone(activity, StringResourceIds.go_back, phoneStr);
            }
        }
    }
}
