/*
 * Connectivity broadcast receiver for the study record screen. When the user has a default class,
 * it shows the connect_disable tip while no network is available and hides the tip once one is.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;

class NetworkChangeReceiver extends BroadcastReceiver {
    final StudyRecordActivity activity;

    NetworkChangeReceiver(StudyRecordActivity studyRecordActivity) {
        this.activity = studyRecordActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
            // When getDefaultClazz is null the tip is left unchanged, so the no-class message set
            // elsewhere is not overwritten.
            if (((EApplication) activity.getBaseApplication()).getDefaultClazz() != null) {
                // A null active network means there is no connection at all; a non-null network
                // that is not available is treated the same way.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    activity.tipView.setText(StringResourceIds.connect_disable);
                    activity.tipView.setVisibility(View.VISIBLE);
                } else {
                    activity.tipView.setVisibility(View.GONE);
                }
            }
        }
    }
}
