/*
 * A text view that writes playback position and duration as two formatted times joined by a slash.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lecloud.skin.ui.util.TimeUtils;

/**
 * Shows "position/duration" of a playback, e.g. "01:05/03:20".
 */
public class TextTimerView extends TextView {

    public TextTimerView(Context context) {
        super(context);
    }

    public TextTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both values are in milliseconds.
     */
    public void setTime(long position, long duration) {
        // Milliseconds are cut to whole seconds before formatting, so 65999 ms shows as 65 s.
        setText(TimeUtils.formatDuration((int) (position / 1000)) + "/"
                + TimeUtils.formatDuration((int) (duration / 1000)));
    }
}
