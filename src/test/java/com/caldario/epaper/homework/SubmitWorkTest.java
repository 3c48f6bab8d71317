package com.caldario.epaper.homework;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.ui.TheHearingActivity;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.audio.play.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3 (a finished work is saved, recorded, uploaded and submitted) and job 6 (its recordings play). */
@RunWith(RobolectricTestRunner.class)
public class SubmitWorkTest {

    @Test
    public void finishedWorkIsSubmittedAndShowsItsScoreThenItsRecordingsPlay() throws Exception {
        Homework.openTab();
        String uuid = Homework.submitReadAloud(86);

        // saved under answers/<uuid>/, recorded as submitted, its package on the storage host
        assertTrue(new File(StoragePaths.getUserAnswerJsonPath(uuid)).exists());
        Answer row = StudyRecordDB.queryAllWorkList(1).get(0);
        assertEquals(101, row.getSubmitStatus());
        assertTrue(row.getDoWorkPackageUrl().startsWith("http://oss.example/caldario/"));
        HttpURLConnection get = (HttpURLConnection) new URL(row.getDoWorkPackageUrl()).openConnection();
        assertEquals(200, get.getResponseCode());
        // the tab shows the item submitted with its score, and the server counts it on a refresh
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("86分"));
        StartApp.step("pull:my_work_refresh_view=400");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().contains("86分"));

        // job 6: the submitted read-aloud opens its replay buttons; "重听" plays the recordings
        StartApp.step("pick:my_work_exlistv=3");
        ExpandableListView list = (ExpandableListView) StartApp.view("my_work_exlistv");
        View row3 = list.getChildAt(3 - list.getFirstVisiblePosition());
        row3.findViewById(R.id.item_my_work_repeat_audio).performClick();
        StartApp.settle(500);
        assertTrue(StartApp.current() instanceof TheHearingActivity);
        List<String> texts = StartApp.texts();
        assertTrue(texts.toString(), texts.contains("1 of 2"));
        // the device plays the two recordings (10 s each)
        for (String name : new String[]{"1.mp3", "2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + StoragePaths.ensureAnswerDir(uuid)
                    + File.separator + name), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        StartApp.step("click:activity_hearing_media_play");
        assertTrue(AudioPlayer.getInstance().isPlaying());
        StartApp.step("wait:600");
        StartApp.step("click:activity_hearing_media_play");
        assertTrue(!AudioPlayer.getInstance().isPlaying());
        StartApp.step("wait:600");
        StartApp.step("click:activity_hearing_next_iv");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("2 of 2"));
        StartApp.step("wait:600");
        StartApp.step("click:activity_hearing_pre_iv");
        assertTrue(StartApp.texts().contains("1 of 2"));
    }
}
