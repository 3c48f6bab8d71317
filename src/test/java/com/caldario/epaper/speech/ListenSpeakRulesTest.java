/*
 * Drives private steps of ListenSpeakWorkActivity by reflection on chapter 500111's exam (module
 * 15) and reads its fields back. It covers the stage sequence of the countdowns, how a spoken
 * result becomes a saved answer's score and assess code, and how a voice upload survives refused
 * chunks. Each test opens the exam through openIdle, so the screen's own flow has not started when
 * these calls are made.
 */
package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.ListenspeakExam;
import com.caldario.epaper.modules.epaper.bean.TempLs;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakWorkActivity;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.download.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

/** The rules of the listen-and-speak exam, on an opened exam whose flow has not started (engine still initialising). */
@RunWith(RobolectricTestRunner.class)
public class ListenSpeakRulesTest {

    private static ListenSpeakWorkActivity openIdle() throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500111");
        // The value 0 holds the flow back while the exam loads; 1 is restored once the screen is
        // open, so later steps see the after-launch value again.
        ImageDisplayConfig.selectedIndex = 0; // "initialising": the exam loads but does not start
        Speech.pickMode(info, Speech.module("500111", 15), "dialog_simulate_exam");
        ListenSpeakWorkActivity a = (ListenSpeakWorkActivity) StartApp.current();
        ImageDisplayConfig.selectedIndex = 1;
        setField(a, "resourceDetails", ((ListenspeakExam) getField(a, "exam")).getItems());
        return a;
    }

    /**
     * Returns the answer saved last; answerList must not be empty, or get(-1) throws.
     */
    private static WorkAnswers<ListenspeakAnswerInfo> last(ListenSpeakWorkActivity a) {
        List<WorkAnswers<ListenspeakAnswerInfo>> answers = getField(a, "answerList");
        return answers.get(answers.size() - 1);
    }

    /** Ready countdown -> answer -> next big question's stem -> ready -> look at its child question; the unanswered choice scores 0. */
    @Test
    public void countdownsMoveThroughTheStages() throws Exception {
        ListenSpeakWorkActivity a = openIdle();
        callInstanceMethod(a, "startReadyCountdown", org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 1),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        List<String> stages = new java.util.ArrayList<>();
        // Polls every 100 ms for up to 8 s and records a stage only when it differs from the last
        // recorded one, so stages holds the sequence of distinct stages; polling stops at
        // LOOK_CHILD_QUESTION.
        for (int i = 0; i < 80 && !stages.contains("LOOK_CHILD_QUESTION"); i++) {
            String stage = getField(a, "readingStage").toString();
            if (stages.isEmpty() || !stages.get(stages.size() - 1).equals(stage)) {
                stages.add(stage);
            }
            StartApp.settle(100);
        }
        assertEquals(java.util.Arrays.asList("READY_SMALL_QUESTION", "ANSWER", "BIG_QUESTION_STEM", "READY_SMALL_QUESTION",
                "LOOK_CHILD_QUESTION"), stages);
        // The index is zero-based, so the flow has reached the second big question.
        assertEquals(1, (int) getField(a, "bigQuestionIndex"));
        assertEquals("ls1_1", last(a).getVersionId());
        // The first question's choice was never tapped, so its answer is saved with assess 2.
        assertEquals(2, last(a).getAssess());
    }

    /** A spoken answer earns its percentage of the question's score: full = 1, part = 3, none = 2, not evaluated = 4. */
    @Test
    public void answerScoreScalesToTheQuestionScore() throws Exception {
        ListenSpeakWorkActivity a = openIdle(); // question ls1_1 is worth 5
        // Each row is {result, evaluating flag, expected score, expected assess}. For example, 80
        // on the 5-point question gives 80% of 5 = 4 with assess 3, and 60 when not evaluated
        // still scales to 3 but gets assess 4.
        float[][] cases = {{80, 1, 4f, 3}, {100, 1, 5f, 1}, {0, 1, 0f, 2}, {60, 0, 3f, 4}};
        for (float[] c : cases) {
            setField(a, "resultScore", c[0]);
            setField(a, "isEvaluating", c[1] == 1);
            setField(a, "recordPath", "/x/a.mp3");
            callInstanceMethod(a, "scoreAndSaveAnswer");
            assertEquals(c[2], last(a).getScore(), 0.001);
            assertEquals((int) c[3], last(a).getAssess());
        }
        // All four saves are for ls1_1, so each one replaced the one before.
        assertEquals(1, ((List<?>) getField(a, "answerList")).size()); // answering again replaces
    }

    /** A refused chunk is sent again (up to 3 times) and the score still arrives; a fourth refusal gives up. */
    @Test
    public void failedChunkUploadIsRetried() throws Exception {
        ListenSpeakWorkActivity a = openIdle();
        assertTrue(score(a, 3) > 0);
        assertEquals("ls2_1_1", last(a).getVersionId());
        assertEquals((float) getField(a, "uploadScore"), last(a).getScore(), 0);
        assertEquals(-1f, score(a, 4), 0);
    }

    private static float score(ListenSpeakWorkActivity a, int refusals) throws Exception {
        File f = new File(a.getCacheDir(), "answer" + refusals + ".pcm");
        // At 16 kHz, 16-bit mono, one second is 32,000 bytes, so 64,000 bytes hold 2 s.
        byte[] pcm = new byte[32000 * 2]; // 2 s of a 220 Hz voice
        for (int i = 0; i < pcm.length; i += 2) {
            // i counts bytes, so the sample index is i/2, and sin(i·π·220/16000) equals
            // sin(2π·220·(i/2)/16000): a 220 Hz tone at amplitude 8000.
            short v = (short) (8000 * Math.sin(i * Math.PI * 220 / 16000));
            // Samples are little-endian 16-bit: the low byte comes first, then the high byte.
            pcm[i] = (byte) v;
            pcm[i + 1] = (byte) (v >> 8);
        }
        Files.write(f.toPath(), pcm);
        TempLs ls = new TempLs();
        ls.setVersionId("ls2_1_1");
        ls.setAudioPath(f.getPath());
        ls.setSmallScore(10);
        ls.setContentId("ls-500111-2");
        setField(a, "pendingLs", ls);
        // -1 means no score yet, and it is what this method returns if none arrives.
        setField(a, "uploadScore", -1f);
        setField(a, "skipUpload", false);
        StartApp.server.failSessionChunks(refusals);
        callInstanceMethod(a, "fetchVoiceContent");
        // Waits up to 40 × 250 ms = 10 s for the upload to set skipUpload.
        for (int i = 0; i < 40 && !(boolean) getField(a, "skipUpload"); i++) {
            StartApp.settle(250);
        }
        // Refusals are reset so later requests in the same run go through.
        StartApp.server.failSessionChunks(0);
        return getField(a, "uploadScore");
    }
}
