package com.caldario.epaper.homework;

import android.webkit.WebView;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.epaper.Epaper;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.ui.DoWorkBrowerActivity;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakWorkActivity;
import com.caldario.epaper.modules.evaluate.ui.SentenceReadActivity;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A work item's package downloads (its row showing it), then its work screen opens; a done item shows its result. */
@RunWith(RobolectricTestRunner.class)
public class OpenWorkTest {

    @Test
    public void itemDownloadsThenOpensAndADoneItemShowsItsResult() throws Exception {
        StartApp.start();
        StartApp.server.markPaid(10061, 3, 12);
        // as in a new process, no answer submitter yet (an earlier test's outlives its screens)
        AnswerSubmitter.getInstance().release();
        Homework.login("13900000061");
        Epaper.wifi();
        StartApp.step("click:main_tab1");
        StartApp.step("wait:1000");

        // first tap downloads the chapter (its row says so, the header too), a tap pauses it, the next resumes it
        StartApp.server.holdDownloads(true);
        StartApp.step("tap:Lesson 2 跟读");
        StartApp.step("wait:2000");
        assertEquals(StartApp.texts().toString(), 2, Collections.frequency(StartApp.texts(), "下载中"));
        StartApp.step("tap:Lesson 2 跟读");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("已暂停"));
        StartApp.server.holdDownloads(false);
        StartApp.step("tap:Lesson 2 跟读");
        StartApp.step("wait:3000");
        assertTrue(new File(StoragePaths.getCatalogueMainJsonPath("5001", "500112")).exists());
        assertTrue(StartApp.texts().contains("做作业") && !StartApp.texts().contains("已暂停"));
        // the next tap opens the read-aloud the teacher asked for
        StartApp.step("tap:Lesson 2 跟读");
        assertTrue(StartApp.current() instanceof SentenceReadActivity);
        assertTrue(StartApp.texts().contains("Good morning."));
        StartApp.step("back");
        // the listen-speak item opens its exam
        StartApp.step("tap:Lesson 1 练习");
        StartApp.step("wait:3000");
        StartApp.step("tap:Lesson 1 练习");
        assertTrue(StartApp.current() instanceof ListenSpeakWorkActivity);
        assertTrue(StartApp.texts().contains("What colour is Tom's bag?"));
        StartApp.current().finish();
        StartApp.settle(500);

        // the exam finished and submitted (as its result screen does); its answers then gone from this device
        String uuid = submitListenSpeak();
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("5分"));
        // the me tab finds nothing left to submit
        StartApp.step("click:main_tab3");
        assertFalse(StartApp.texts().contains("未提交"));
        StartApp.step("click:main_tab1");
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File(StoragePaths.getAnswerPath(uuid)).toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        // after a refresh, a tap fetches the answer package, the next shows the result page with the user's answers
        StartApp.step("pull:my_work_refresh_view=400");
        StartApp.step("wait:1000");
        StartApp.step("tap:Lesson 1 练习");
        StartApp.step("wait:3000");
        assertTrue(new File(StoragePaths.getUserAnswerJsonPath(uuid)).exists());
        StartApp.step("tap:Lesson 1 练习");
        assertTrue(StartApp.current() instanceof DoWorkBrowerActivity);
        WebView web = ((DoWorkBrowerActivity) StartApp.current()).getWebView();
        // the result page, then the item it is for
        StartApp.settle(2000);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:setAnswerResurces("));
        // once loaded, the page gets the user's answers (the server's correct answer now stored for the item)
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///html/listenResult.html");
        StartApp.settle(2000);
        String data = shadowOf(web).getLastLoadedUrl();
        assertTrue(data, data.startsWith("javascript:setExtensionData('{\"infos\":[{") && data.contains("\"content\":\"ls1_1_b\""));
    }

    /** What ListenSpeakResultActivity.submitAnswer does for work 7001's "Lesson 1 练习" (choice B right). */
    static String submitListenSpeak() throws Exception {
        String lesson = new String(Files.readAllBytes(new File(StoragePaths.getCataloguePath("5001", "500111"),
                "lesson.json").toPath()), StandardCharsets.UTF_8);
        Module module = null;
        for (Module m : new Gson().<List<Module>>fromJson(lesson, new TypeToken<List<Module>>() { }.getType())) {
            module = m.getModuleInfo().getModuleId() == 15 ? m : module;
        }
        WorkAnswers<ListenspeakAnswerInfo> choice = new WorkAnswers<ListenspeakAnswerInfo>();
        choice.setVersionId("ls1_1");
        choice.setScore(5);
        ListenspeakAnswerInfo info = new ListenspeakAnswerInfo();
        info.setContent("ls1_1_b");
        List<ListenspeakAnswerInfo> infos = new ArrayList<ListenspeakAnswerInfo>();
        infos.add(info);
        choice.setAnswers(infos);
        List<WorkAnswers<ListenspeakAnswerInfo>> answers = new ArrayList<WorkAnswers<ListenspeakAnswerInfo>>();
        answers.add(choice);
        Answer answer = new Answer();
        answer.setActualScore(5);
        answer.setClassId("2001");
        answer.setWorkId("7001");
        answer.setWorkType(3);
        DownloadInfo chapter = new DownloadInfo();
        chapter.setBookId("5001");
        chapter.setChapterId("500111");
        String uuid = UUID.randomUUID().toString();
        EpaperRequestManager.getInstance().submitWorkWithOptions(10061, uuid, answer, answers,
                new TypeToken<List<WorkAnswers<ListenspeakAnswerInfo>>>() { }.getType(), chapter, module, 0, true, 15, null,
                new RequestCallback() {
                });
        StartApp.settle(3000);
        return uuid;
    }
}
