package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.evaluate.ui.SentenceReadActivity;
import com.caldario.epaper.util.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sentence read-aloud one by one from a downloaded chapter: each sentence is scored, then the total shows. */
@RunWith(RobolectricTestRunner.class)
public class SentenceReadTest {
    @Test
    public void readSentencesOneByOne() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500112");
        Speech.pickMode(info, Speech.module("500112", 10), "dialog_read_one_by_one_tv");
        assertEquals(SentenceReadActivity.class, StartApp.current().getClass());
        StartApp.step("click:btn_i_know");
        StartApp.step("click:state_img");
        List<String> shown = Speech.until("提交作业", 60);
        // each sentence with its score, then the total with its feedback
        assertTrue(shown.toString(), shown.contains("2/2") && shown.stream().anyMatch(t -> t.matches("How are you\\?\\s+\\d+分")));
        assertTrue(shown.toString(), shown.stream().filter(t -> t.matches("\\d+分")).count() == 1);
    }
}
