/*
 * Attaches swipe handling to a view. Horizontal drags become seek offsets, and vertical drags in
 * the right or left screen quarter adjust media volume or screen brightness. The constructor
 * installs itself as the view's touch listener and feeds each event to a GestureDetector whose
 * GestureListener reads and writes this class's package-private flags. onTouch clears those flags
 * and hides the helper overlays on every release or cancel, so each gesture starts fresh.
 */
package com.lecloud.skin.ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

@TargetApi(3)
public class GestureController implements View.OnTouchListener{

    private GestureDetector gestureDetector;
    private AudioManager audioManager;

    public Context context;
    GestureCallback callback;
    public View view;
    /**
     * A drag across the full view width maps to an offset of ±300.
     */
    int maxSeekStep=300;
    public boolean gesturesEnabled = true;
    boolean seekEnabled = true;
    boolean enabled = true;
    /**
     * Last computed seek offset. -1 means no seek in progress, and its absolute value of 1 keeps
     * it below the gesture-end threshold.
     */
    long seekGap=-1;
    /**
     * Only one of seeking, volumeChanging or brightnessChanging is set during a gesture;
     * GestureListener refuses a second mode while one is active.
     */
    boolean seeking = false;
    boolean volumeChanging = false;
    boolean brightnessChanging = false;

    /**
     * Cached last brightness passed to setBrightness; -1 means none, so getBrightness asks
     * BrightnessUtils instead.
     */
    private int savedBrightness = -1;
    com.lecloud.skin.helper.BrightnessHelper brightnessHelper;
    com.lecloud.skin.helper.VolumeHelper volumeHelper;
    public com.lecloud.skin.helper.SeekHelper seekHelper;

    public GestureController(Context context, View view) {
        this.context = context;
        this.view = view;
        init();
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init builds the detector.
     */
    private final GestureDetector.OnGestureListener gestureListener = new GestureListener(this);

    private void init() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        gestureDetector = new GestureDetector(context, gestureListener);

        if (view != null) {
            view.setOnTouchListener(this);
        }

        initHelpers();
    }

    private void initHelpers() {
        volumeHelper = new com.lecloud.skin.helper.VolumeHelper(context);
        brightnessHelper = new com.lecloud.skin.helper.BrightnessHelper(context);
        seekHelper = new com.lecloud.skin.helper.SeekHelper(context);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // onGestureEnd fires only when the drag moved the seek offset by more than 10 in
                // either direction.
                if (Math.abs(seekGap)>10 && callback!=null) {
                    callback.onGestureEnd();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Runs for both UP and CANCEL, resetting every mode and hiding all overlays even
                // when gestures are disabled.
                brightnessChanging = false;
                volumeChanging = false;
                seeking = false;
                volumeHelper.hide();
                brightnessHelper.hide();
                seekHelper.hide();
                seekGap=-1;
                break;
            default:
                break;
        }
        // When gestures are disabled, the detector never sees the event, so scrolling has no
        // effect.
        return gesturesEnabled? gestureDetector.onTouchEvent(motionEvent):false;
    }


    public int getVolume() {
        if(audioManager == null){
            return 0;
        }
        // Converts the stream index to a percentage, e.g. 7 of 15 gives 700/15 = 46.
        int i = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                * 100
                / audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return i;
    }

    public void setVolume(int volume) {
        if(audioManager == null){
            return;
        }
        // Values outside 0–100 are ignored. 46 with a maximum of 15 gives 46*15/100 = 6, so
        // integer division can lose a step on the round trip.
        if (volume >= 0 && volume <= 100) {
            int mMax = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume
                    * mMax / 100, 0);
        }
    }

    public void setBrightness(Activity activity, int brightness) {
        this.savedBrightness = brightness;

        BrightnessUtils.setBrightness(activity, brightness);

    }

    /**
     * Returns the cached value after any setBrightness, on the same scale that was passed in.
     */
    public int getBrightness(Activity activity) {
        if (savedBrightness != -1)
            return savedBrightness;
        return BrightnessUtils.getBrightness(activity);
    }

    public void setGesturesEnabled(boolean gesturesEnabled) {
        this.gesturesEnabled = gesturesEnabled;
    }

    public void setCallback(GestureCallback gestureCallback){
        callback = gestureCallback;
    }
}
