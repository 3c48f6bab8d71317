/*
 * Plays a list of audio files one after another for one module resource. The screen has previous
 * and next controls, a play button, a wave animation, progress points and an "n of count"
 * indicator. preCreate reads the module, position, audio list, answer and work contents from the
 * intent. init sets titles and picks a comment handler. loadData fetches word data for module ids
 * 5 and 30, or uses the passed audio list for id 10. playCurrent and playNext drive playback by
 * currentIndex, with the handler, play listener and click listener classes sharing the
 * package-level fields. A screen wake lock is held from onResume to onPause.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MediaPlayView;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilelib.widget.ProgessBeakPoint;
import com.caldario.mobilelib.widget.ProgressButtonHearing;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TheHearingActivity extends BaseActivity {
    /**
     * rebuildAudioList prepends this file URL prefix to each word file.
     */
    String fileBaseUrl = "file://" + StoragePaths.getAudioDir() + File.separator;
    boolean playing = false;
    boolean loading = false;
    boolean autoPlay = true;
    private DownloadInfo downloadInfo;
    List<String> audioFiles;
    Answer answer;
    Module module;
    private int position;
    /**
     * Index of the current track in audioFiles. playNext only increments it below size - 1, and
     * rebuildAudioList resets it to 0.
     */
    int currentIndex;
    /**
     * Track count for the indicator: set in loadData for module 10 and in rebuildAudioList, and 0
     * before that.
     */
    int audioCount;
    /**
     * 1 for module ids 5 and 10, 2 for id 30, and left at 0 for any other id.
     */
    int mediaType;
    WorkContents workContents;
    List<WordDetail> wordDetails = new ArrayList<WordDetail>();
    /**
     * playNext only stops and marks completion at the end of the list while this is 0.
     */
    int repeatCount = 0;
    boolean completed = false;
    /**
     * onDestroy clears every pending callback and message on this handler.
     */
    Handler handler = new HearingPlaybackHandler(this);
    AudioPlayer audioPlayer;
    /**
     * One listener serves back, previous, next, play and the comment button; init may replace the
     * comment button's listener.
     */
    private ClickListener clickListener = new HearingControlClickListener(this);
    ProgressButtonHearing playButton;
    private PowerManager.WakeLock wakeLock;
    private MessageDialog confirmDialog;
    private MediaPlayView waveView;
    private TextView pageIndicator;
    private TextView nameText;
    private ImageView previousImage;
    private ImageView nextImage;
    private ImageView backImage;
    private TextView titleText;
    private View commentButton;
    ProgessBeakPoint progressPoints;

    /**
     * The intent must supply module and a valid position, since init and loadData read the
     * resource at that index. audioFiles may arrive null.
     */
    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            downloadInfo = (DownloadInfo) intent.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
            module = (Module) intent.getSerializableExtra("INTENT_FLAG_OBJ");
            position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);
            audioFiles = (List<String>) intent.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
            answer = (Answer) intent.getSerializableExtra("INTENT_FLAG_ANSWER");
            workContents = (WorkContents) intent.getSerializableExtra("INTENT_FLAG_WORK_CONTENTS");
        }
    }

    @Override
    protected int setView() {
        return LayoutIds.activity_the_hearing;
    }

    @Override
    protected void findViews() {
        playButton = (ProgressButtonHearing) findViewById(ResourceIds.activity_hearing_media_play);
        previousImage = (ImageView) findViewById(ResourceIds.activity_hearing_pre_iv);
        nextImage = (ImageView) findViewById(ResourceIds.activity_hearing_next_iv);
        pageIndicator = (TextView) findViewById(ResourceIds.activity_hearing_which_tx);
        waveView = (MediaPlayView) findViewById(ResourceIds.activity_hearing_line_wave);
        progressPoints = (ProgessBeakPoint) findViewById(ResourceIds.activity_hearing_pro);
        nameText = (TextView) findViewById(ResourceIds.activity_hearing_name);
        backImage = (ImageView) findViewById(ResourceIds.the_hearing_go_back_img);
        titleText = (TextView) findViewById(ResourceIds.the_hearing_title_center);
        commentButton = findViewById(ResourceIds.btn_teacher_comment);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(clickListener);
        previousImage.setOnClickListener(clickListener);
        nextImage.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);

        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setOnPlayListener(new HearingPlayListener(this));
        playButton.setAudioPlayer(audioPlayer);
    }

    /**
     * A non-empty answer comment takes precedence, then a non-empty work comment; otherwise the
     * comment button is hidden. In the work-comment case, the title switches to the work's
     * resource name only when the module has no name.
     */
    @Override
    protected void init() {
        hideTitleBar();
        titleText.setText(module.getResourceList().get(position).getResourceName());
        nameText.setText(module.getResourceList().get(position).getResourceName());
        // A null list from the intent becomes empty, so later size() calls work.
        if (audioFiles == null) {
            audioFiles = new ArrayList<String>();
        }
        if (null != answer && null != answer.getComment() && answer.getComment().length() > 0) {
            titleText.setText(answer.getResourceName());
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setOnClickListener(new HearingCommentClickListener(this));
        } else if (null != workContents && workContents.getCommentContent() != null && !workContents.getCommentContent().equals("")) {
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setOnClickListener(new HearingCommentContentClickListener(this));
            if (null == module.getModuleInfo().getModuleName() || module.getModuleInfo().getModuleName().equals("")) {
                titleText.setText(workContents.getResourceName());
            }
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first switch picks the data URL, the Gson type and mediaType. The second starts the
     * work: ids 5 and 30 fetch word data with HearingDataCallback, and id 10 uses the intent's
     * list at once. Other ids load nothing.
     */
    @Override
    protected void loadData() {
        String url = null;
        Type type = null;
        switch (module.getModuleInfo().getModuleId()) {
            case 5:
                url = StoragePaths.getDataPath(module.getResourceList().get(position).getResourceFile());
                type = new TestWordInfoListToken(this).getType();
                mediaType = 1;
                break;
            case 10:
                mediaType = 1;
                break;
            case 30:
                url = StoragePaths.getDataPath(module.getResourceList().get(position).getResourceFile());
                type = new WordDetailListToken(this).getType();
                mediaType = 2;
                break;
        }
        switch (module.getModuleInfo().getModuleId()){
            case 5:
            case 30:
                EpaperRequestManager.getInstance().fetchTyped(url, type, new HearingDataCallback(this));
                break;
            case 10:
                audioCount = audioFiles.size();
                updatePageIndicator();
                // Progress points are rebuilt only when at least one track exists.
                if (audioCount > 0) {
                    progressPoints.setPoint(audioCount);
                    progressPoints.requestRebuild();
                    progressPoints.invalidate();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright. A new lock is made on each
        // resume and released in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getPackageName());
        wakeLock.acquire();
    }


    /**
     * Builds the confirm-back dialog once and reuses it. Only OK acts, through
     * HearingExitDialogListener.
     */
    final void showConfirmBack() {
        if (null == confirmDialog) {
            confirmDialog = new MessageDialog(this);
            confirmDialog.setContentText(StringResourceIds.confirm_back_work);
            confirmDialog.setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new HearingExitDialogListener(this));
        }
        confirmDialog.show();
    }

    /**
     * With 3 tracks, currentIndex 1 advances to play index 2. At index 2 with repeatCount 0,
     * playback state stops, a success toast shows and completed is set. The indicator and progress
     * point update in every case.
     */
    final void playNext() {
        if (currentIndex < audioFiles.size() - 1) {
            currentIndex++;
            playCurrent();
        } else {
            if (repeatCount == 0) {
                playing = false;
                showToastSuccess("音频播放完毕");
                updateWaveState();
                completed = true;
                playButton.pausePlaying();
                playButton.showPlayBackground();
            }
        }
        updatePageIndicator();
        progressPoints.setCurrentPoint(currentIndex);
    }

    /**
     * Shows one-based numbers: currentIndex 0 of 4 reads "1 of 4". With no tracks it shows "0 of
     * 0".
     */
    final void updatePageIndicator() {
        if (audioCount > 0) {
            pageIndicator.setText((currentIndex + 1) + " of " + audioCount);
        } else {
            pageIndicator.setText("0 of 0");
        }
    }

    /**
     * An index past the end shows the no_resources toast instead of playing.
     */
    final void playCurrent() {
        if (audioFiles.size() > currentIndex) {
            audioPlayer.play(audioFiles.get(currentIndex));
            playButton.startPlaying();
            playButton.showStopBackground();
            playing = true;
            updateWaveState();
        } else {
            showToastError(StringResourceIds.no_resources);
        }
    }

    final void updateWaveState() {
        // Set playing before calling, since the wave only mirrors that flag.
        if (playing) {
            waveView.startWave();
        } else {
            waveView.stopWave();
        }
    }

    /**
     * Refills audioFiles in place, one URL per word detail, so "a.mp3" becomes fileBaseUrl +
     * "a.mp3". It then restarts at track 0; progressPoints is not touched.
     */
    final void rebuildAudioList() {
        audioFiles.clear();
        for (int i = 0; i < wordDetails.size(); i++) {
            audioFiles.add(fileBaseUrl + wordDetails.get(i).getWordFile());
        }
        audioCount = audioFiles.size();
        currentIndex = 0;
        updatePageIndicator();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with acquire in onResume. Exceptions from pausing the player are caught and
        // printed.
        wakeLock.release();
        try {
            audioPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler work is dropped before the player is released.
        handler.removeCallbacksAndMessages(null);
        try {
            audioPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playButton.cancelCallbacks();

    }

}
