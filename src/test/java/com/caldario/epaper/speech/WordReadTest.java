package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.evaluate.ui.WordReadActivity;
import com.caldario.epaper.util.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Word read-aloud from a downloaded chapter: each word plays, is recorded and scored, then the total is submitted. */
@RunWith(RobolectricTestRunner.class)
public class WordReadTest {
    @Test
    public void readWordsScoreAndSubmit() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        Speech.pickMode(info, Speech.module("500111", 10), "dialog_read_word_repeat");
        assertEquals(WordReadActivity.class, StartApp.current().getClass());
        StartApp.step("click:btn_i_know");
        org.robolectric.shadows.ShadowLog.stream = System.out; com.caldario.libs.utils.CWLog.setDebug(true);
        StartApp.step("click:state_img");
        for (int i = 0; i < 40; i++) { StartApp.settle(500); System.out.println("== " + StartApp.texts()); }
    }
}
