/*
 * Drives the sentence read-aloud of module 10 in chapter 500112 three times through the Speech
 * helpers and StartApp steps. The first pass leaves after the first sentence is scored. The second
 * answers the resume prompt and finishes. The third meets the finished state and restarts. The
 * private score method pulls a number out of the shown texts, so the test can check that the final
 * total averages the score kept from the first pass with the new second one.
 */
package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Re-opening a read-aloud left half-way continues from the saved answers; a finished one can restart. */
@RunWith(RobolectricTestRunner.class)
public class ReopenReadTest {
    @Test
    public void continueThenRestart() throws Exception {
        // Logs in again and puts the chapter in place, so the next line can read module 10 from
        // the chapter's lesson list.
        DownloadInfo info = Speech.loginWithChapter("500112");
        Module m = Speech.module("500112", 10);
        Speech.pickMode(info, m, "dialog_read_by_all_tv");
        StartApp.step("click:btn_i_know");
        // Starts recording. The until call then settles in half-second steps, for up to 60 s,
        // until the counter 2/2 shows.
        StartApp.step("click:state_img");
        // the first sentence is scored, the second comes up: leave
        List<String> half = Speech.until("2/2", 60);
        // Reads the score that follows 'Good morning.' and whitespace. The test fails here if no
        // text has that form.
        int first = score(half, "Good morning\\.\\s+(\\d+)分");
        // Leaving the screen asks for a confirmation, and the OK tap gives it.
        StartApp.step("back");
        StartApp.step("tap:OK");
        Speech.pickMode(info, m, "dialog_read_by_all_tv");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("上次学到第2个句子，是否继续学习？"));
        StartApp.step("tap:继续学习");
        StartApp.step("click:state_img");
        List<String> done = Speech.until("提交作业", 60);
        // the total counts the saved first score with the new second one
        int second = score(done, "How are you\\?\\s+(\\d+)分");
        // With two sentences the total is the integer mean: scores of 80 and 71 give 151 / 2 = 75.
        // The bare pattern matches only a text made of the number and its suffix, so sentence
        // lines are skipped.
        assertEquals(done.toString(), (first + second) / 2, score(done, "(\\d+)分"));
        StartApp.step("back");
        StartApp.step("tap:OK");
        Speech.pickMode(info, m, "dialog_read_by_all_tv");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("已学完"));
        StartApp.step("tap:重新学习");
        // After the restart, the last shown text is the counter set back to 1/2.
        assertEquals(StartApp.texts().toString(), "1/2", StartApp.texts().get(StartApp.texts().size() - 1));
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("Good morning."));
    }

    /**
     * Returns the first shown text that matches the whole pattern, with group 1 parsed as the
     * score. String.matches is anchored at both ends, so a pattern must describe the entire text.
     * If nothing matches, it throws AssertionError with the shown texts.
     */
    private static int score(List<String> shown, String pattern) {
        for (String t : shown) {
            if (t.matches(pattern)) {
                return Integer.parseInt(t.replaceAll(pattern, "$1"));
            }
        }
        throw new AssertionError(pattern + " not in " + shown);
    }
}
