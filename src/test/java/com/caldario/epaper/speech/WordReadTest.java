package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.evaluate.ui.WordReadActivity;
import com.caldario.epaper.util.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Word read-aloud from a downloaded chapter: each word plays, is recorded and scored, then the total is submitted. */
@RunWith(RobolectricTestRunner.class)
public class WordReadTest {
    @Test
    public void readWordsScoreAndSubmit() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        int before = StartApp.server.submitted(10001).size();
        Speech.pickMode(info, Speech.module("500111", 10), "dialog_read_word_repeat");
        assertEquals(WordReadActivity.class, StartApp.current().getClass());
        StartApp.step("click:btn_i_know");
        StartApp.step("click:state_img");
        List<String> shown = Speech.until("提交作业", 60);
        // three voiced words: each scored by the stand-in, then the total with its feedback
        assertTrue(shown.toString(), shown.contains("goodbye") && shown.contains("3/3"));
        assertTrue(shown.toString(), shown.stream().filter(t -> t.matches("\\d+分")).count() == 2);
        StartApp.step("click:speech_submit_work");
        Speech.until("提交成功", 30);
        List<String> works = StartApp.server.submitted(10001);
        assertEquals(before + 1, works.size());
        assertTrue(works.get(works.size() - 1), works.get(works.size() - 1).contains("\"score\""));
    }
}
