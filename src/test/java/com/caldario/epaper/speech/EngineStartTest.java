/*
 * Checks that the offline speech engine is ready after sign-in, that a read screen retries a
 * failed start, and that WordReadActivity maps score bands to feedback texts. Both tests sign in
 * with chapter 500111 and open module 10 in read-word-repeat mode through Speech.
 * ImageDisplayConfig.selectedIndex is the shared engine state that the first test reads and
 * overwrites.
 */
package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.evaluate.speech.EvaluateUtils;
import com.caldario.epaper.modules.evaluate.ui.WordReadActivity;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.download.DownloadInfo;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline engine starts at launch from assets/usc; a read screen retries a failed start. Score bands. */
@RunWith(RobolectricTestRunner.class)
public class EngineStartTest {

    @Test
    public void engineStartsAtLaunchAndScreenRetriesAFailure() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        assertEquals(1, ImageDisplayConfig.selectedIndex);
        // The start at launch leaves a ver1 file in the app's files dir.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ver1").exists());
        Speech.pickMode(info, Speech.module("500111", 10), "dialog_read_word_repeat");
        StartApp.step("click:btn_i_know");
        // With 2 set, tapping state_img shows the failure toast and starts the engine again; 1 s
        // later the state is back to 1.
        ImageDisplayConfig.selectedIndex = 2; // as after a failed start
        StartApp.step("click:state_img");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.caldario.epaper.R.string.speek_init_status_failure),
                ShadowToast.getTextOfLatestToast());
        StartApp.settle(1000);
        assertEquals(1, ImageDisplayConfig.selectedIndex);
    }

    /** The total's band picks the feedback: <60 .. >=90, one text each. */
    @Test
    public void scoreBandsPickTheirFeedback() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        Speech.pickMode(info, Speech.module("500111", 10), "dialog_read_word_repeat");
        WordReadActivity screen = (WordReadActivity) StartApp.current();
        // There is one score inside each band, in rising order, so score i must show
        // feedbackTexts[i].
        int[] scores = {30, 65, 75, 85, 95};
        for (int i = 0; i < scores.length; i++) {
            screen.showResult(scores[i], false);
            assertEquals(EvaluateUtils.feedbackTexts[i],
                    ((TextView) screen.findViewById(com.caldario.epaper.R.id.resultText)).getText().toString());
        }
    }
}
