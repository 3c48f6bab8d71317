/*
 * Shows playback progress as timer text and a seek bar below a listen-and-speak player; callers
 * push position and duration through updateProgress.
 */
package com.caldario.epaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.lecloud.skin.ui.base.TextTimerView;

public class ListenSpeakPlayerBottomUI extends FrameLayout {
	protected View contentView;
    private SeekBar seekBar;
    private TextTimerView durationView;
    /**
     * Guards the one-time setMax in updateProgress.
     */
    private boolean maxInitialized = false;

    public ListenSpeakPlayerBottomUI(Context context) {
        super(context);
        initView(context);
    }

    public ListenSpeakPlayerBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListenSpeakPlayerBottomUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Protected and called from every constructor, so an override in a subclass runs before that
     * subclass's own fields are initialised.
     */
    protected void initView(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with a null root, so the root's XML layout params are dropped and addView
		// applies the MATCH_PARENT params above instead.
		contentView = inflater.inflate(LayoutIds.listen_speak_player_bottom, null);
        addView(contentView, layoutParams);
        durationView = (TextTimerView) findViewById(ResourceIds.vnew_text_duration_ref);
        seekBar = (SeekBar) findViewById(ResourceIds.seek_bar_timer);
    }

    public void updateProgress(long position, long duration) {
        durationView.setTime(position, duration);
        // Only the first call sets the maximum, so a later change in duration leaves the bar
        // scaled to the first value. Example: (0, 120000) sets max 120000, then (30000, 120000)
        // sets progress 30000.
        if (!maxInitialized) {
            // Both values must fit in an int, because these casts keep only the low 32 bits.
            seekBar.setMax((int) duration);
            maxInitialized = true;
        }
        seekBar.setProgress((int) position);
    }
}
