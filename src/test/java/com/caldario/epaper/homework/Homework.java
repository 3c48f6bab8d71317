/*
 * Helpers for the homework tests. login types an account and password, then presses back until
 * MainActivity is showing, and openTab adds a click on the first tab. submitReadAloud and
 * submitAnswerCard build the beans a work screen would build and pass them straight to
 * EpaperRequestManager, with empty callbacks. After the call they settle the app so the
 * asynchronous submit reaches StartApp.server, which the tests then inspect.
 */
package com.caldario.epaper.homework;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Steps the homework tests share: the demo user's start, and a finished read-aloud submitted. */
final class Homework {

    /**
     * The default account is "10001", the same value submitReadAloud later passes as the user id.
     */
    static void login() {
        login("10001");
    }

    static void login(String account) {
        StartApp.start();
        // The steps run in order, and wait:3000 gives the login request time to finish before the
        // loop below checks which screen is current.
        for (String s : ("type:loginAccount=" + account + ";type:loginPassword=123456;click:loginLogin;wait:3000").split(";")) {
            StartApp.step(s);
        }
        // with an empty bookcase the app opens the mall first
        for (int i = 0; i < 10 && !(StartApp.current() instanceof MainActivity); i++) {
            // The loop is capped at 10 backs so a screen that never leads to MainActivity cannot
            // hang the test. It makes no presses at all when login lands on MainActivity.
            StartApp.step("back");
        }
    }

    static void openTab() {
        login();
        StartApp.step("click:main_tab1");
        // The one-second wait lets the work list load before the tests read StartApp.texts.
        StartApp.step("wait:1000");
    }

    /**
     * What the read-aloud screen does when "Lesson 2 跟读" of work 7001 is finished: two recordings
     * under answers/<uuid>/, then submitWorkWithOptions (module 10). Returns the uuid.
     */
    static String submitReadAloud(float score) throws IOException {
        // A fresh random uuid gives every submit its own answer directory, so recordings from
        // different calls never mix.
        String uuid = UUID.randomUUID().toString();
        List<WorkAnswers<RepeatAnswerInfo>> answers = new ArrayList<WorkAnswers<RepeatAnswerInfo>>();
        WorkAnswers<RepeatAnswerInfo> sentence = new WorkAnswers<RepeatAnswerInfo>();
        // This versionId equals the content's versionId below and the string argument of
        // submitWorkWithOptions. The content's parent id, 500112, equals the chapter id.
        sentence.setVersionId("50011210");
        sentence.setScore(score);
        List<RepeatAnswerInfo> records = new ArrayList<RepeatAnswerInfo>();
        for (String name : new String[]{"1.mp3", "2.mp3"}) {
            // FileOutputStream throws if the parent directory is missing, so the directory is
            // created before the stream opens.
            new File(StoragePaths.ensureAnswerDir(uuid)).mkdirs();
            FileOutputStream out = new FileOutputStream(new File(StoragePaths.ensureAnswerDir(uuid), name));
            out.write(new byte[]{1, 2, 3});
            out.close();
            RepeatAnswerInfo info = new RepeatAnswerInfo();
            info.setWord("Hello");
            // The audio URL is the bare file name, the same name just written into the uuid's
            // answer directory.
            info.setAudioUrl(name);
            records.add(info);
        }
        sentence.setAnswers(records);
        answers.add(sentence);

        Answer answer = new Answer();
        answer.setWorkId("7001");
        answer.setWorkType(3);
        answer.setClassId("2001");
        // The actual score equals the one sentence's score, since there is only a single sentence.
        answer.setActualScore(score);
        answer.setUserName("张小明");
        ModuleInfo info = new ModuleInfo();
        info.setModuleId(10);
        info.setcId("500112");
        ModuleContent content = new ModuleContent();
        content.setResourceName("Lesson 2 跟读");
        content.setVersionId("50011210");
        content.setParentVersionId("500112");
        content.setResourceType("992a5055-e9d0-453f-ab40-666b4d7030bb");
        List<ModuleContent> contents = new ArrayList<ModuleContent>();
        contents.add(content);
        Module module = new Module();
        module.setModuleInfo(info);
        module.setResourceList(contents);
        DownloadInfo chapter = new DownloadInfo();
        chapter.setBookId("5001");
        chapter.setChapterId("500112");
        // Passing the TypeToken's Type keeps the generic element type (WorkAnswers of
        // RepeatAnswerInfo) when the list is serialised, because Java erases it at runtime. The
        // callback does nothing, so the outcome is checked only on the server afterwards.
        EpaperRequestManager.getInstance().submitWorkWithOptions(10001, uuid, answer, answers,
                new TypeToken<List<WorkAnswers<RepeatAnswerInfo>>>() {
                }.getType(), chapter, module, 0, true, 10, "50011210", new RequestCallback() {
                });
        // The settle lets the asynchronous submit complete before the uuid goes back to the test.
        StartApp.settle(3000);
        return uuid;
    }

    /**
     * What the answer-card screen does on "提交" after one card of paper 100000001 was photographed
     * (AnswerCardActivity.commitAnswerCard, module 5). Returns the server's doWorkId.
     */
    static String submitAnswerCard(long userId) throws IOException {
        String uuid = UUID.randomUUID().toString();
        FileOutputStream out = new FileOutputStream(new File(StoragePaths.getAnswerMediaDir(uuid), "card1.jpg"));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        AnswerCard card = new AnswerCard();
        // The content path points at the file written above into the uuid's media directory, and
        // it uses the same file name.
        card.setContent("media/card1.jpg");
        card.setAnswerCardName("card1.jpg");
        // The card's location is given as four corner points, all set to zero.
        card.setLocation(new float[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}});
        List<AnswerCard> cards = new ArrayList<AnswerCard>();
        cards.add(card);
        Answer answer = new Answer();
        answer.setCodeId(100000001);
        answer.setClassId("2001");
        ModuleInfo info = new ModuleInfo();
        info.setModuleId(5);
        ModuleContent content = new ModuleContent();
        content.setResourceType("1f693f76-02f5-4a40-861d-a8503df5183f");
        content.setResourceName("三年级英语第一单元测试卷");
        List<ModuleContent> contents = new ArrayList<ModuleContent>();
        contents.add(content);
        Module module = new Module();
        module.setModuleInfo(info);
        module.setResourceList(contents);
        EpaperRequestManager.getInstance().submitWork(userId, uuid, answer, cards, null, module, 0, new RequestCallback() {
        });
        StartApp.settle(3000);
        // The newest entry in the list is taken as this submit, parsed as JSON, and its doWorkId
        // is returned. If the server recorded nothing, size() - 1 is -1 and get throws.
        List<String> works = StartApp.server.submitted(userId);
        return new com.google.gson.JsonParser().parse(works.get(works.size() - 1)).getAsJsonObject().get("doWorkId").getAsString();
    }
}
