/*
 * Builds the whole control overlay in code inside one RelativeLayout, which getView hands to the
 * player. Bottom-bar taps go to the VodUIListener, the state buttons go to the attached UiView and
 * the retry button goes to the RePlayListener; each target is null-checked, so a tap made before
 * it is set does nothing. The player drives the overlay back through setDuration,
 * setCurrentPosition, setPlayState and the two event methods, and the duration field links the
 * seek bar's range to the time text.
 */
package com.lecloud.skin.ui.impl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.skin.ui.VodUIListener;
import com.lecloud.skin.ui.VodUiController;
import com.lecloud.skin.ui.util.TimeUtils;
import com.lecloud.skin.ui.view.RePlayListener;
import com.lecloud.skin.ui.view.UiView;

import java.util.List;

/**
 * Player controls built in code: title on top; play/pause, seek bar, time, definition and
 * full-screen at the bottom; the attached view's "已掌握"/"未掌握" buttons; a message line with a
 * retry button after errors. Tapping the video shows or hides the bars.
 */
public class LetvVodUICon implements VodUiController {
    private final RelativeLayout rootView;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final LinearLayout stateBar;
    private final LinearLayout messageBar;
    private final TextView titleView;
    private final TextView messageView;
    private final Button playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final TextView definitionView;
    private VodUIListener listener;
    private RePlayListener rePlayListener;
    private UiView uiView;
    /**
     * Duration in milliseconds; formatTime reads it for the right-hand time.
     */
    private long duration;
    /**
     * Last orientation the player reported. The full-screen button asks for the other one, so it
     * flips correctly only while setRequestedOrientation keeps this current.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Starts true because both bars are added visible; show and hide keep it in step with them.
     */
    private boolean showing = true;

    public LetvVodUICon(Context context) {
        rootView = new RelativeLayout(context);
        // A tap on the overlay that no button takes toggles the top and bottom bars only.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showing) hide();
                else show();
            }
        });

        topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x88000000);
        titleView = newText(context);
        topBar.addView(titleView);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.addView(topBar, topParams);

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x88000000);
        playButton = new Button(context);
        playButton.setText("播放");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same callback fires whether the video is playing or paused; the label
                // changes only when the player calls setPlayState.
                if (listener != null) listener.onPlayStart();
            }
        });
        bottomBar.addView(playButton);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the max is the duration, so the time text
                // follows the thumb during a drag.
                if (fromUser) timeView.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            // The max check keeps a drag made before setDuration from dividing by zero; 30000 of
            // 120000 sends 0.25.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The listener takes the new position as a share of the duration.
                if (listener != null && bar.getMax() > 0)
                    listener.onSpeedChanged(bar.getProgress() / (float) bar.getMax());
            }
        });
        // Zero width with weight 1 gives the seek bar all the width the other bottom controls
        // leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        timeView = newText(context);
        timeView.setText(formatTime(0));
        bottomBar.addView(timeView);
        definitionView = newText(context);
        bottomBar.addView(definitionView);
        Button fullButton = new Button(context);
        fullButton.setText("全屏");
        fullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait asks for landscape, and any other stored value asks for portrait.
                if (listener != null) listener.onOrientationChanged(
                        orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        bottomBar.addView(fullButton);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(bottomBar, bottomParams);

        stateBar = new LinearLayout(context);
        stateBar.setOrientation(LinearLayout.VERTICAL);
        // Each button reports its fixed state number to whatever UiView is attached when it is
        // clicked.
        stateBar.addView(newStateButton(context, "已掌握", 1));
        stateBar.addView(newStateButton(context, "未掌握", 2));
        stateBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        stateParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        stateParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootView.addView(stateBar, stateParams);

        messageBar = new LinearLayout(context);
        messageBar.setOrientation(LinearLayout.VERTICAL);
        messageBar.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = newText(context);
        messageBar.addView(messageView);
        Button retryButton = new Button(context);
        retryButton.setText("重试");
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is hidden first, so a message the retry itself raises stays on
                // screen.
                messageBar.setVisibility(View.GONE);
                if (rePlayListener != null) rePlayListener.retry();
            }
        });
        messageBar.addView(retryButton);
        messageBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.addView(messageBar, messageParams);
    }

    private static TextView newText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(16, 8, 16, 8);
        return textView;
    }

    private Button newStateButton(Context context, String text, final int state) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiView != null) uiView.onStateSelected(state);
            }
        });
        return button;
    }

    /**
     * Both values are milliseconds cut to whole seconds; position 65000 with duration 200000
     * passes 65 and 200 to TimeUtils.
     */
    private String formatTime(long position) {
        return TimeUtils.formatDuration((int) (position / 1000)) + "/"
                + TimeUtils.formatDuration((int) (duration / 1000));
    }

    /**
     * This replaces any message already shown, whether or not the top and bottom bars are hidden.
     */
    private void showMessage(String message) {
        messageView.setText(message);
        messageBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void attachView(UiView uiView, int visibility) {
        this.uiView = uiView;
        // The visibility goes straight to the state bar, so View.GONE sets the click target but
        // keeps the buttons hidden.
        stateBar.setVisibility(visibility);
    }

    @Override
    public void setLetvVodUIListener(VodUIListener vodUIListener) {
        this.listener = vodUIListener;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // The seek bar counts milliseconds, so position updates and drag progress share the
        // duration's units.
        seekBar.setMax((int) duration);
    }

    @Override
    public void setCurrentPosition(long position) {
        seekBar.setProgress((int) position);
        timeView.setText(formatTime(position));
    }

    public void updateSeekPosition(int position) {
        setCurrentPosition(position);
    }

    /**
     * Media data errors: the message stays until retry.
     */
    @Override
    public void handleEvent(int key, Bundle bundle) {
        // The key and bundle are ignored; every call shows the same message.
        showMessage("视频加载失败");
    }

    /**
     * Player events: 202 completed, 205 error, 208 prepared.
     */
    @Override
    public void sendEvent(int key, Bundle bundle) {
        // Any other key is ignored and leaves the message bar as it is.
        switch (key) {
            case 202:
                showMessage("播放完成");
                break;
            case 205:
                showMessage("视频播放出错");
                break;
            case 208:
                // Prepared clears a message left by an earlier completion or error.
                messageBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void reset() {
        messageBar.setVisibility(View.GONE);
        // The play button gets its paused label back; bar visibility and the seek position stay as
        // they are.
        setPlayState(false);
    }

    @Override
    public void release() {
        // Duration is cleared before the position so that formatTime writes zero on both sides.
        duration = 0;
        setCurrentPosition(0);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void show() {
        // Only the top and bottom bars change; the state and message bars keep their own
        // visibility.
        showing = true;
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        showing = false;
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setPlayState(boolean isPlaying) {
        playButton.setText(isPlaying ? "暂停" : "播放");
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setDefinitionList(List<String> definitions, String defaultDefinitionKey) {
        // Only the default key is shown; the list is not used.
        definitionView.setText(defaultDefinitionKey);
    }

    @Override
    public void setRequestedOrientation(int orientation) {
        // The value is only stored; the full-screen button reads it.
        this.orientation = orientation;
    }

    /**
     * The cover carries no picture here, so nothing is drawn over the video.
     */
    @Override
    public void showCover(CoverConfig coverConfig) {
    }

    @Override
    public void setRePlayListener(RePlayListener rePlayListener) {
        this.rePlayListener = rePlayListener;
    }
}
