/*
 * A centred popup whose single text view shows the volume as a percentage. setProgress only
 * rewrites the text, so it can run before show or while the popup is open.
 */
package com.lecloud.skin.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Centred overlay showing the volume level (0-100) while a gesture changes it.
 */
public class VolumeHelper {
    private final PopupWindow popup;
    private final TextView textView;

    public VolumeHelper(Context context) {
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xaa000000);
        textView.setPadding(30, 20, 30, 20);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View parent) {
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * The number is printed as given and is not clamped, so callers keep it in range; 35 gives
     * text ending in "35%".
     */
    public void setProgress(int progress) {
        textView.setText("音量 " + progress + "%");
    }
}
