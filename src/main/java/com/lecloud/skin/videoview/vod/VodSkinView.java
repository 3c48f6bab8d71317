/*
 * On-demand video view that lays a skin UI controller over the player and feeds it media metadata,
 * player events and ad events. Construction builds the controller and its listeners, which share
 * this view's player, controller and rate map. A 500 ms progress timer is created up front,
 * started on status 500006 and released on event 202 or onDestroy. The playback position is saved
 * on pause, seek complete, retry and rate switch, and event 208 seeks back to it.
 */
package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.lecloud.skin.ui.VodUiController;
import com.lecloud.skin.ui.impl.LetvVodUICon;
import com.lecloud.skin.ui.util.DisplayUtils;
import com.lecloud.skin.ui.util.NetworkUtils;
import com.lecloud.skin.ui.utils.timer.ProgressTimer;
import com.lecloud.skin.ui.view.UiView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VodSkinView extends VodVideoView {
    /**
     * Skin controller added as a full-size child; most handlers below use it without a null check,
     * so it has to exist from construction on.
     */
    protected VodUiController uiController;
    TextView adTextView;
    /**
     * Rate map from the VideoHolder; its insertion order matters because VodUiListener.onSeek
     * picks a key by index.
     */
    LinkedHashMap<String, String> rateUrls;
    /**
     * Position restored on event 208; zero means there is nothing to restore, and event 202 resets
     * it to zero.
     */
    private long savedPosition;
    private Bundle mediaData;
    private int mediaDataCode;
    protected int lastState = -1;
    protected int currentState = -1;
    protected ProgressTimer progressTimer;

    public VodSkinView(Context context) {
        super(context);
        initUi(context);
        // Creates the timer with a 500 ms delay but does not start it; startProgressTimer starts
        // it later.
        getProgressTimer(500);
        uiController.release();
        uiController.hide();
    }

    public void forwardViewState(UiView uiView, int state) {
        if (uiController != null)
            uiController.attachView(uiView, state);
    }

    /**
     * Creates the timer once and returns the same instance on later calls, which ignore delayMills
     * until the timer is released.
     */
    public ProgressTimer getProgressTimer(long delayMills) {
        if (progressTimer == null)
            progressTimer = new ProgressTimer(new PlayerProgressListener(this), delayMills);
        return progressTimer;
    }

    /**
     * Stops and drops the timer so the next start builds a fresh one; a second call does nothing.
     */
    private void releaseProgressTimer() {
        if (progressTimer != null) {
            progressTimer.stop();
            progressTimer = null;
        }
    }

    /**
     * Recreates the timer with the 500 ms default if it was released, then starts it.
     */
    private void startProgressTimer() {
        if (progressTimer == null)
            getProgressTimer(500);
        if (progressTimer != null)
            progressTimer.start();
    }

    /**
     * Both listeners keep a reference to this view, which gives them its player, controller and
     * rate map.
     */
    private void initUi(Context context) {
        uiController = new LetvVodUICon(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(uiController.getView(), layoutParams);
        uiController.setRePlayListener(new PlayerControlListener(this));

        uiController.setLetvVodUIListener(new VodUiListener(this, context));
    }

    /**
     * Subclass hook that VodUiListener.onDefinitionChanged calls with the chosen index; it does
     * nothing here.
     */
    protected void onUiAction(int action) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Pushes the current device orientation to the controller before the base class handles
        // the change.
        if (DisplayUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
            uiController.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            uiController.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onInterceptMediaDataSuccess(int code, Bundle data) {
        this.mediaDataCode = code;
        this.mediaData = data;
        // Only code 6000 is handled here; it carries a VideoHolder under the key "data" with the
        // title, rate map, default rate key and cover config.
        switch (code) {
            case 6000:
                VideoHolder videoHolder = data.getParcelable("data");
                String defaultVtype = videoHolder.getDefaultVtype();
                rateUrls = videoHolder.getVtypes();
                String title = videoHolder.getTitle();
                if (!TextUtils.isEmpty(title))
                    uiController.setTitle(title);
                // The definition list holds the map values in insertion order; the selected entry
                // is the value for the default key, or null if that key is absent.
                ArrayList<String> array = new ArrayList<>(videoHolder.getVtypes().values());
                uiController.setDefinitionList(array, rateUrls.get(defaultVtype));
                uiController.showCover(((VideoHolder) data.getParcelable("data")).getCoverConfig());
                break;
        }

        // The base class is notified only when the bundle is non-null.
        if (data != null) {
            super.onInterceptMediaDataSuccess(code, data);
        }
    }

    @Override
    protected void onInterceptMediaDataError(int code, Bundle data) {
        // Base handling runs first, then the controller is hidden, released and passed the error
        // code and data to handle.
        super.onInterceptMediaDataError(code, data);
        uiController.hide();
        uiController.release();
        uiController.handleEvent(code, data);
    }

    @Override
    protected void notifyPlayerEvent(int event, Bundle data) {
        // Every player event goes to the base class and the controller before the cases below act
        // on it.
        super.notifyPlayerEvent(event, data);
        uiController.sendEvent(event, data);
        switch (event) {
            // Event 202 writes the final duration and position, clears the saved position so a
            // later 208 does not seek, and releases the timer.
            case 202:
                uiController.setPlayState(false);
                if (uiController != null && player != null) {
                    uiController.setDuration(player.getDuration());
                    uiController.setCurrentPosition(player.getCurrentPosition());
                }
                savedPosition = 0;
                releaseProgressTimer();
                break;
            case 205:
                uiController.hide();
                break;
            case 206:
                // Status 500006 starts the progress timer and then shows and hides the controller;
                // 500004 resets the controller when the network is up and the controller is
                // hidden; 500005 hides it.
                int what = data.getInt("status_code");
                if (what == 500006) {
                    startProgressTimer();
                }
                switch (what) {
                    case 500004:
                        if (NetworkUtils.isNetworkAvailable(context) && !uiController.isShowing())
                            uiController.reset();
                        break;
                    case 500005:
                        uiController.hide();
                        break;
                    case 500006:
                        uiController.show();
                        uiController.hide();
                        break;
                }
                break;
            case 208:
                // Resets under the same network and visibility condition, then restores a positive
                // saved position: for example, 45000 saved before a retry is sought to and shown
                // as the current position.
                if (NetworkUtils.isNetworkAvailable(context) && !uiController.isShowing())
                    uiController.reset();
                if (savedPosition > 0) {
                    player.seekTo(savedPosition);
                    uiController.setDuration(player.getDuration());
                    uiController.setCurrentPosition(savedPosition);
                }
                break;
            case 209:
                // Records the landing position once a seek completes.
                savePosition();
                Log.e("meng", "PlayerEvent.PLAY_SEEK_COMPLETE: " + savedPosition);
                break;
        }
    }

    @Override
    protected void onInterceptAdEvent(int event, Bundle bundle) {
        // Events 0 and 7006 remove the countdown label and show the controller; 7005 hides the
        // controller and adds a black, padded label aligned right; 7007 fills in the seconds. The
        // base class sees every event afterwards.
        switch (event) {
            case 0:
            case 7006:
                removeView(adTextView);
                uiController.getView().setVisibility(View.VISIBLE);
                break;
            case 7005:
                uiController.getView().setVisibility(View.GONE);
                uiController.hide();
                RelativeLayout.LayoutParams adTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Any existing label is removed first, so repeated 7005 events leave only one
                // label.
                if (adTextView != null) removeView(adTextView);
                adTextView = new TextView(context);
                adTextView.setBackgroundColor(0xff000000);
                bringChildToFront(adTextView);
                adTextView.setPadding(20, 20, 20, 20);
                addView(adTextView, adTextParams);
                break;
            case 7007:
                // Needs the label created by an earlier 7005 event; the seconds come from the
                // "AdTime" int.
                adTextView.setText("广告 " + bundle.getInt("AdTime") + "s");
                break;
        }
        super.onInterceptAdEvent(event, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here is harmless when event 202 has already dropped the timer.
        releaseProgressTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad label is dropped and the position saved so that event 208 after resuming can seek
        // back to it.
        if (adTextView != null) removeView(adTextView);
        savePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isPaused() {
        // Reports paused only when a player exists and its status code is 5.
        return player != null && player.getStatus() == 5;
    }

    /**
     * Package-private so the listeners can call it; it requires a non-null player.
     */
    final void savePosition() {
        savedPosition = player.getCurrentPosition();
    }

    public RelativeLayout.LayoutParams getVideoLayoutParams() {
        return (RelativeLayout.LayoutParams) videoContiner.getLayoutParams();
    }

    /**
     * Adds CENTER_IN_PARENT to the caller's params object itself before applying it to the video
     * container.
     */
    public void setVideoLayoutParams(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoContiner.setLayoutParams(params);
    }
}
