package com.caldario.epaper.homework;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.epaper.Epaper;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.ui.TheHearingActivity;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.audio.play.AudioPlayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A finished work is saved, recorded, uploaded and submitted, and its recordings play;
 * an online paper done from the homework tab is saved and submitted with each question's answer.
 */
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
        assertTrue(row.getDoWorkPackageUrl().startsWith("https://oss.example/caldario/"));
        HttpURLConnection get = (HttpURLConnection) new URL(row.getDoWorkPackageUrl()).openConnection();
        assertEquals(200, get.getResponseCode());
        // the tab shows the item submitted with its score, and the server counts it on a refresh
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("86分"));
        StartApp.step("pull:my_work_refresh_view=400");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().contains("86分"));

        // The submitted read-aloud opens its replay buttons; "重听" plays the recordings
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

    @Test
    public void onlinePaperFromTheHomeworkTabKeepsEachAnswer() throws Exception {
        StartApp.start();
        StartApp.server.markPaid(10063, 3, 12);
        Homework.login("13900000063");
        Epaper.wifi();
        StartApp.step("click:main_tab1");
        StartApp.step("wait:1000");
        // a tap downloads the chapter, the next opens the paper; the page hands its answers on "交卷"
        StartApp.step("tap:Lesson 3 在线试卷");
        StartApp.step("wait:3000");
        StartApp.step("tap:Lesson 3 在线试卷");
        CordovaWebViewTestActivity page = StartApp.find(CordovaWebViewTestActivity.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/onlinePaper/paper.html"));
        String answers = "[{\"versionId\":\"p1\",\"answer\":\"红色\",\"score\":5},{\"versionId\":\"p2\",\"answer\":\"绿色\",\"score\":0}]";
        ((CordovaWebViewImpl) page.getCordovaWebView()).exec("ActivityPlugin", "Submit", "ActivityPlugin1",
                new JSONArray(Arrays.asList(answers, "0", "5")).toString());
        StartApp.settle(1500);
        StartApp.step("click:submit_btn");
        StartApp.settle(2000);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("作业提交成功"));
        // the server and the saved userAnswer.json (named by the answer package) hold every answer
        List<String> works = StartApp.server.submitted(10063);
        JsonObject work = JsonParser.parseString(works.get(works.size() - 1)).getAsJsonObject();
        assertEquals(JsonParser.parseString(answers), work.get("workAnswers"));
        String name = new File(work.get("doWorkPackageUrl").getAsString()).getName().replace(".zip", "");
        assertEquals(JsonParser.parseString(answers), JsonParser.parseString(new String(
                Files.readAllBytes(new File(StoragePaths.getUserAnswerJsonPath(name)).toPath()), StandardCharsets.UTF_8)));
    }
}
