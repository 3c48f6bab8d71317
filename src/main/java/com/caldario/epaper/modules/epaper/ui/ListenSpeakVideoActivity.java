/*
 * Plays a locally stored video on a SurfaceView and, in evaluation mode, runs an oral-evaluation
 * engine while it plays. init registers a phone-state listener and reads a bundle from the intent.
 * It builds the file path from the video directory and the bundle's "vuid", prepares the engine
 * and the bottom bar when the play type is 1, then creates the MediaPlayer with this activity as
 * its listener. Playback is prepared through preparePlayback, which the surface callback can reach
 * and which onResume calls when started is false. onDestroy stops and releases the player, removes
 * the progress runnable and unregisters the phone listener.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ReadingStage;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.ListenSpeakPlayerBottomUI;
import com.caldario.libs.oralevaluate.IEvaluateEngine;
import com.caldario.libs.oralevaluate.yunzhisheng.YZSEngine;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilelib.widget.Microphone;

import java.io.File;
import java.io.IOException;

/**
 * 播放视频activity
 *
 */
public class ListenSpeakVideoActivity
        extends
        BaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private SurfaceView surfaceView;
    private Display display;
    private SurfaceHolder surfaceHolder;

    private View playerBottomView;
    ListenSpeakPlayerBottomUI playerBottomUi;
    private String recorderPath, evaluateBody;
    protected IEvaluateEngine evaluateEngine;
    /**
     * 1 selects evaluation mode: a recorder path and evaluation text are read, the bottom bar is
     * shown, and completion stops the engine instead of finishing.
     */
    private int playType = 0;

    Microphone microphone;

    MediaPlayer mediaPlayer;
    private int playMode;
    private Bundle bundle;
    String videoPath;

    /**
     * Starts true, so onResume re-prepares the player only after other code clears it.
     */
    boolean started = true;
    boolean evaluating = false;
    ReadingStage playState = ReadingStage.START;
    Handler handler = new Handler();
    Runnable progressRunnable = new PlaybackProgressRunnable(this);

    /**
     * Both handlers hold this activity, and cancelMessages clears pending messages only from
     * messageHandler.
     */
    Handler retryHandler = new ListenSpeakVideoHandler(this);
    Handler messageHandler = new IdleVideoHandler(this);
    private PhoneStateListener phoneStateListener;

    /**
     * Position handed to preparePlayback when onResume rebuilds playback.
     */
    int resumePosition;
    float seekProgress;

    @Override
    protected int setView() {
        return LayoutIds.activity_listen_speak_video;
    }

    protected void findViews() {
        microphone = (Microphone) findViewById(ResourceIds.microRecording);
        playerBottomView = findViewById(ResourceIds.handle_player_bottom);
        surfaceView = (SurfaceView) findViewById(ResourceIds.video_surface);
        playerBottomUi = (ListenSpeakPlayerBottomUI) findViewById(ResourceIds.player_bottom_progress);
    }

    protected void initEvent() {
        setGoBackListener(new VideoBackListener(this));
    }

    protected void loadData() {
    }

    protected void init() {
        // Registered first, so the call-state listener is live even when the bundle is missing and
        // init returns early.
        listenPhoneState();
        Intent intent = getIntent();
        hideBackBar();
        if (null != intent) {

            bundle = intent.getBundleExtra("INTENT_FLAG_OBJ");

            // Returning here leaves mediaPlayer null, which is why onResume, onPause and onDestroy
            // all check it before use.
            if (null == bundle) {
                Toast.makeText(this, "no data", Toast.LENGTH_LONG).show();
                return;
            }
            playMode = bundle.getInt("playMode", -1);
            playType = bundle.getInt("KEY_PLAY_TYPE");
        }
        CWLog.d("ListenVideo", "###### mBundle.getString(PlayerParams.KEY_PLAY_VUID)#######"
                + bundle.getString("vuid"));
        CWLog.d("ListenVideo", "###### mBundle.getString(PlayerParams.KEY_PLAY_UUID)#######"
                + bundle.getString("uuid"));
        // The file name comes straight from the bundle's "vuid" entry, inside the shared video
        // directory.
        videoPath = StoragePaths.getVideoDir() + File.separator + bundle.getString("vuid");
        if (playType == 1) {
            recorderPath = bundle.getString("KEY_RECORDER_PATH");
            evaluateBody = bundle.getString("KEY_EVALUATE_BOGY");
            CWLog.d("ListenVideo", "######mRecorderPath#######" + recorderPath);
            CWLog.d("ListenVideo", "######mEvaluateBody#######" + evaluateBody);

            playerBottomView.setVisibility(View.VISIBLE);
            // The engine is created first because startEvaluate returns without doing anything
            // while evaluateEngine is null.
            initEvaluateEngine();
            startEvaluate(evaluateBody);
        } else {
            playerBottomView.setVisibility(View.GONE);
        }

        // Playback needs the surface, so the surface callback takes it from here once the surface
        // exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new VideoSurfaceCallback(this));
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        Log.v("Begin:::", "surfaceDestroyed called");
        // A failing setDataSource is only logged. preparePlayback resets the player and sets the
        // source again, so a later prepare still has a chance.
        try {
            mediaPlayer.setDataSource(videoPath);
            Log.d("ListenVideo", "surfaceDestroyed called");

        } catch (IllegalArgumentException e) {
            Log.d("ListenVideo", "IllegalArgumentException");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.d("ListenVideo", "IllegalStateException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("ListenVideo", "IOException");
            e.printStackTrace();
        }
        display = getWindowManager().getDefaultDisplay();
        // First run of the progress task is one second after init. onDestroy removes it so it
        // cannot touch the released player.
        handler.postDelayed(progressRunnable, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("ListenVideo", "##########onResume############");

        // Restarts playback at the saved position after the activity returns, but only once
        // started is false.
        if (!started && mediaPlayer != null) {
            preparePlayback(resumePosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("ListenVideo", "##########onPause############");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("ListenVideo", "##########onStop############");

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
        }
        Log.d("ListenVideo", "##########onStart############");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release, and the null check covers the early return in init.
        if (mediaPlayer != null) {

            mediaPlayer.stop();
            mediaPlayer.release();
        }

        handler.removeCallbacks(progressRunnable);
        if (phoneStateListener != null) {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Empty, so the hardware back key does nothing; leaving goes through the title-bar listener or
     * confirmBack.
     */
    @Override
    public void onBackPressed() {
    }

    final void confirmBack() {
        showConfirmBackDialog();
    }

    private void showConfirmBackDialog() {
        MessageDialog dialog = new MessageDialog(ListenSpeakVideoActivity.this);
        dialog.setMessage(StringResourceIds.confirm_back_work);
        // Cancel just closes the dialog, and OK is handled by a listener holding this activity.
        dialog.setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new CancelResultClickListener(this)).show();
    }

    void cancelMessages(int flag) {
        // Removes every pending message with the given what value from messageHandler.
        if (messageHandler.hasMessages(flag)) {
            messageHandler.removeMessages(flag);
        }
    }

    protected void initEvaluateEngine() {
        // Index 0 only shows a toast and creates no engine. Index 2 shows a failure toast and
        // schedules an init runnable after a delay of 10. Any other value builds a YZSEngine at
        // once. In the first two cases startEvaluate then does nothing.
        if (ImageDisplayConfig.selectedIndex == 0) {
            showToastAlert(StringResourceIds.initing_yzs);
        } else if (ImageDisplayConfig.selectedIndex == 2) {
            showToastAlert(StringResourceIds.speek_init_status_failure);
            DelayedTaskScheduler.getInstance().schedule(
                    new EngineInitRunnable(this),
                    10);
        } else {
            evaluateEngine = new YZSEngine(this);
            evaluateEngine.setEvaluateListener(new EvaluateCallback(this));
        }
    }

    private void startEvaluate(String answerBody) {
        if (evaluateEngine == null) {
            return;
        }
        // Set before the engine starts, so other code sees an evaluation in progress from this
        // point on.
        evaluating = true;

        evaluateEngine.setText(answerBody);
        evaluateEngine.setRecordPath(recorderPath);
        evaluateEngine.start();
    }

    final void showRetryDialog() {
        MessageDialog dialog = new MessageDialog(ListenSpeakVideoActivity.this);
        dialog.setMessage(StringResourceIds.evaluate_audio_device_retry);
        // Not cancelable, so the user must choose retry or go back.
        dialog.setCancelable(false);
        dialog.setNegativeButton(StringResourceIds.retry, new ListenSpeakVideoDismissClickListener(this)).setPositiveButton(StringResourceIds.go_back, new StopAudioClickListener(this)).show();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.d("ListenVideo", "onVideoSizeChanged called");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d("ListenVideo", "onSeekComplete called");
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
        // Every info code returns false, meaning none is handled here.
        switch (whatInfo) {
            default:
                return false;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("ListenVideo", "onError called");
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("ListenVideo", "MEDIA_ERROR_SERVER_DIED");
                break;

            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("ListenVideo", "MEDIA_ERROR_UNKNOWN");
                break;
        }
        // Returning false from an error handler makes MediaPlayer call onCompletion next. In plain
        // playback mode an error therefore also ends with RESULT_OK and finish.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("ListenVideo", "onComletion called");
        // In evaluation mode the end of the video stops the engine, and the activity stays open.
        if (playType == 1) {
            if (evaluateEngine != null) {
                evaluateEngine.stop();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    final void preparePlayback(final int position) {
        try {
            // reset returns the player to idle from any state, so the source, display and prepare
            // can be applied again. Exceptions from any step are printed and swallowed, leaving
            // the player unprepared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.prepare();
            // The listener carries the start position for the prepared player.
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listenPhoneState() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneCallStateListener(this);
        // Only call-state changes are delivered, and onDestroy unregisters with LISTEN_NONE.
        manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

}
