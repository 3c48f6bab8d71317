package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakResultActivity;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakWorkActivity;
import com.caldario.epaper.util.download.DownloadInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The listen-and-speak exam of chapter 500111: a choice, a spoken answer scored online, a video question. */
@RunWith(RobolectricTestRunner.class)
public class ListenSpeakExamTest {

    /** The exam runs and scores, the video step counts down, re-opening shows the saved answers, then it is submitted. */
    @Test
    public void examScoresReopensAndSubmits() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        int before = StartApp.server.submitted(10001).size();
        Speech.pickMode(info, Speech.module("500111", 15), "dialog_simulate_exam");
        assertTrue(Speech.until("开始作答 剩余1秒", 20).contains("Blue."));
        tap("B"); // the choice question takes a tapped option
        assertTrue(Speech.until("答题录音 剩余1秒", 30).contains("What's your name?"));
        List<String> video = Speech.until("00:01/00:02", 40); // the video question records over its video, with its countdown
        assertTrue(video.toString(), video.contains("00:01/00:02"));
        List<String> result = Speech.until("提交作业", 30);
        List<WorkAnswers<ListenspeakAnswerInfo>> answers = answers();
        assertEquals("ls1_1", answers.get(0).getVersionId());
        assertEquals(5f, answers.get(0).getScore(), 0); // B is right: the full score
        float total = 0;
        for (WorkAnswers<ListenspeakAnswerInfo> a : answers) {
            total += a.getScore();
            assertTrue(a.getVersionId() + " " + a.getScore(), a.getScore() > 0 && a.getAssess() != 4);
        }
        assertEquals(3, answers.size()); // ls2_1_1 scored by the sessions service, ls3_1_1 by the engine
        String shown = total == (int) total ? (int) total + "分" : total + "分";
        assertTrue(result.toString(), result.contains(shown));
        // leave without submitting, then re-open: finished, "look detail" shows the saved answers
        StartApp.step("back");
        StartApp.step("click:cw_dialog_button_ok");
        Speech.pickMode(info, Speech.module("500111", 15), "dialog_simulate_exam");
        assertTrue(StartApp.texts().contains("已学完"));
        StartApp.step("click:cw_dialog_button_cancel");
        assertTrue(Speech.until("提交作业", 10).contains(shown));
        StartApp.step("click:submit_btn");
        assertTrue(Speech.until("作业提交成功", 20).contains("作业提交成功"));
        List<String> works = StartApp.server.submitted(10001);
        assertEquals(before + 1, works.size());
        assertTrue(works.get(works.size() - 1), works.get(works.size() - 1).contains("\"actualScore\":" + total));
    }

    /** The picker lists the big questions; a tap jumps to that one. */
    @Test
    public void pickAQuestionAndJump() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        Speech.pickMode(info, Speech.module("500111", 15), "dialog_own_practise");
        Speech.until("播放", 10);
        StartApp.step("click:button_right");
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("第1大题", "第2大题", "第3大题", "查看结果")));
        StartApp.step("pick:select_ques_lv=2");
        assertEquals(ListenSpeakWorkActivity.class, StartApp.current().getClass());
        assertTrue(Speech.until("三、看视频，回答问题。", 5).contains("三、看视频，回答问题。"));
    }

    /** Without a joined class the result screen says so and sends nothing. */
    @Test
    public void withoutAClassNothingIsSent() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("10022", "500111");
        Speech.pickMode(info, Speech.module("500111", 15), "dialog_own_practise");
        Speech.until("播放", 10);
        StartApp.step("click:button_right");
        StartApp.step("click:submit_btn_look_result");
        StartApp.step("click:cw_dialog_button_ok"); // "还有3题未完成": look anyway
        assertEquals(ListenSpeakResultActivity.class, StartApp.current().getClass());
        int requests = StartApp.server.requestCount();
        StartApp.step("click:submit_btn");
        assertTrue(StartApp.texts().contains("你还没有加入班级"));
        assertEquals(0, StartApp.server.submitted(10022).size());
        assertEquals(requests, StartApp.server.requestCount());
    }

    @SuppressWarnings("unchecked")
    static List<WorkAnswers<ListenspeakAnswerInfo>> answers() {
        return (List<WorkAnswers<ListenspeakAnswerInfo>>) StartApp.current().getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
    }

    /** Taps the view showing this text. */
    static void tap(String text) {
        List<View> all = new ArrayList<>();
        all.add(StartApp.current().getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
            for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
                all.add(((ViewGroup) v).getChildAt(k));
            }
        }
        throw new AssertionError("no " + text);
    }
}
