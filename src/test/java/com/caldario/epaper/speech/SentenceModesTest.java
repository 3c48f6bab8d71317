/*
 * Runs one flow in two sentence read-aloud modes through read: log in with chapter 500112, open
 * module 10 in the given mode, check the first text shown, record both sentences, check the word
 * colours, then submit. The last step checks that the server holds exactly one more work for user
 * 10001. wordColours walks the current screen's whole view tree and gathers the colours of the
 * word spans in the sentence items.
 */
package com.caldario.epaper.speech;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.util.download.DownloadInfo;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

/** Sentence read-aloud all at once and as a passage: words coloured by their scores, the result submitted. */
@RunWith(RobolectricTestRunner.class)
public class SentenceModesTest {
    @Test
    public void readAllAtOnceAndSubmit() throws Exception {
        read("dialog_read_by_all_tv", "Good morning.");
    }

    /** The passage shows its words as blanks until read. */
    @Test
    public void readAsPassageAndSubmit() throws Exception {
        read("dialog_read_a_passage_tv", "Good ________");
    }

    /**
     * mode is the id name of the picker option to click. first is a text that must already show
     * before recording starts.
     */
    private static void read(String mode, String first) throws Exception {
        DownloadInfo info = Speech.loginWithChapter("500112");
        // Counting the works stored beforehand keeps the later check true when earlier tests have
        // already submitted for this user.
        int before = StartApp.server.submitted(10001).size();
        Speech.pickMode(info, Speech.module("500112", 10), mode);
        StartApp.step("click:btn_i_know");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains(first));
        StartApp.step("click:state_img");
        List<String> shown = Speech.until("提交作业", 60);
        // Both sentences must have been reached, and the second one scored, before the colours are
        // read.
        assertTrue(shown.toString(), shown.contains("2/2") && shown.stream().anyMatch(t -> t.matches("How are you\\?\\s+\\d+分")));
        // a voice heard all through: each of the five words scores above 8 and shows green
        List<Integer> colours = new ArrayList<>();
        wordColours(StartApp.current().getWindow().getDecorView(), colours);
        int green = StartApp.current().getResources().getColor(R.color.score_green);
        // Spans of other colours may be present. Only the count of spans equal to the resource
        // green must be five.
        assertEquals(colours.toString(), 5, colours.stream().filter(c -> c == green).count());
        StartApp.step("click:speech_submit_work");
        Speech.until("作业提交成功", 30);
        List<String> works = StartApp.server.submitted(10001);
        assertEquals(before + 1, works.size());
        String work = works.get(works.size() - 1);
        // The latest work needs an actualScore that starts with a non-zero digit and exactly two
        // audioUrl entries under media/. Two occurrences of that key split the text into three
        // pieces.
        assertTrue(work, work.matches(".*\"actualScore\":[1-9].*") && work.split("\"audioUrl\":\"media/").length == 3);
    }

    /** The colours of the word spans in the shown sentences (not their score suffix). */
    static void wordColours(View v, List<Integer> out) {
        // Reads only views with the item_speech_tv id whose text is Spanned. The cast assumes that
        // id is set on a TextView.
        if (v.getId() == R.id.item_speech_tv && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ForegroundColorSpan c : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                // Skips any span whose covered text contains the score suffix, so a coloured score
                // is not counted as a word.
                if (!s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().contains("分")) {
                    out.add(c.getForegroundColor());
                }
            }
        }
        // Recurses into each child of a ViewGroup. For any other view the loop condition is false
        // at once, so the recursion stops.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wordColours(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
