/*
 * Registers a connectivity broadcast receiver on the given activity between start and stop. Each
 * broadcast that finds no connected active network, while the activity is not finishing, raises a
 * MessageDialog. Its confirm button dismisses the dialog and calls finishScreen on the
 * ExitDialogListener set through setCallback; its cancel button dismisses it and calls onSkip.
 */
package com.caldario.epaper.modules.epaper.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.widget.MessageDialog;

/**
 * Watches the connection while a screen runs; when it is lost, asks whether to leave the screen
 * (ExitDialogListener.finishScreen) or carry on (onSkip).
 */
public class NetworkMonitor {
    private final Activity activity;
    /**
     * May stay null; the dialog buttons then only dismiss.
     */
    private ExitDialogListener callback;
    private MessageDialog dialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo means no active network at all. The isFinishing check keeps a
            // dialog off an activity that is already closing.
            if ((info == null || !info.isConnected()) && !activity.isFinishing()) {
                showLostDialog();
            }
        }
    };

    public NetworkMonitor(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ExitDialogListener callback) {
        this.callback = callback;
    }

    public void start() {
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets stop run before start or run twice.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    private void showLostDialog() {
        // Repeated loss broadcasts while the dialog is up reuse it instead of stacking a second
        // one; after it is dismissed, the next loss builds a new one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.connect_disable));
        dialog.setPositiveButton(StringResourceIds.str_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (callback != null) {
                    callback.finishScreen();
                }
            }
        });
        dialog.setNegativeButton(StringResourceIds.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (callback != null) {
                    callback.onSkip();
                }
            }
        });
        dialog.show();
    }
}
