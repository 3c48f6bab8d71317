/*
 * Builds the video explanation activity directly after starting the app and inspects what its item
 * factories put into its container. It checks their count, their visible text in order, the red
 * span over a cloze blank, and the analysis bar shown after the not-mastered button. The texts
 * helper flattens a view tree into its visible text, each piece followed by a bar.
 */
package com.caldario.epaper.cordova;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.viedoexplantion.ViedoExplationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video explanation page shows its factories' items (nothing in the app opens it, so it is built here). */
@RunWith(RobolectricTestRunner.class)
public class ExplanationPageTest {

    @Test
    public void showsItsItems() {
        StartApp.start();
        ViedoExplationActivity page = Robolectric.buildActivity(ViedoExplationActivity.class).setup().get();
        ViewGroup items = (ViewGroup) page.findViewById(R.id.viedo_explantion_lay);
        assertEquals(4, items.getChildCount()); // type 2's factory gives no view
        String shown = texts(items);
        // Each visible TextView adds its text and a "|", depth first, so these prefix and suffix
        // checks pin both the order of the items and which texts are hidden.
        assertTrue(shown, shown.startsWith("未掌握|已掌握|  It was the afternoon of April 1. The bell rang    0    the end"));
        assertTrue(shown, shown.endsWith("in her hand!     9     |视频解析|视频解析|"));
        // each blank is red over its numbered gap ("for": 4 + 1 + 4 characters)
        Spanned cloze = (Spanned) ((TextView) page.findViewById(R.id.tv_close_blank_content)).getText();
        ForegroundColorSpan red = cloze.getSpans(0, cloze.length(), ForegroundColorSpan.class)[0];
        assertEquals("    0    ", cloze.subSequence(cloze.getSpanStart(red), cloze.getSpanEnd(red)).toString());
        assertEquals(Color.RED, red.getForegroundColor());
        page.findViewById(R.id.video_no_grasp_btn).performClick();
        assertTrue(page.findViewById(R.id.handle_analysis_bar).isShown());
    }

    /**
     * Recurses depth first, and a TextView ends its branch. A hidden TextView adds nothing, and a
     * view that is neither a TextView nor a ViewGroup yields an empty string.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.isShown() ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
