/*
 * Speech-evaluation helpers: feedback phrases, five tiers of raw resource ids with a random
 * picker, two punctuation cleaners, brace removal and a score pass-through.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.text.TextUtils;

import com.caldario.epaper.R;
import com.caldario.libs.oralevaluate.SpeechUtils;

public class EvaluateUtils extends SpeechUtils {

	public static final String[] feedbackTexts = { "You can do better",
			"Good", "Well done", "Wonderful", "Awesome" };
	public static final int[] lowIcons = { R.raw.a_level1,
			R.raw.a_level2};
	public static final int[] fairIcons = { R.raw.b_level1,
			R.raw.b_level2, R.raw.b_level3, R.raw.b_level4 };
	public static final int[] goodIcons = { R.raw.c_level1,
			R.raw.c_level2, R.raw.c_level3, R.raw.c_level4 };
	public static final int[] greatIcons = { R.raw.d_level1,
			R.raw.d_level2, R.raw.d_level3, R.raw.d_level4, R.raw.d_level5 };
	public static final int[] excellentIcons = { R.raw.e_level1,
			R.raw.e_level2, R.raw.e_level3, R.raw.e_level4, R.raw.e_level5 };

	/**
	 * Math.random() is in [0,1), so the index runs from 0 to length-1; src must not be empty.
	 */
	public static int randomIcon(int[] src) {
		return src[(int) (Math.random() * src.length)];
	}

	/**
	 * Each listed punctuation character becomes a space, then runs of spaces collapse and the ends
	 * are trimmed, so "a,b." gives "a b"; null or empty text comes back as is.
	 */
	public static String stripPunctuation(String text) {
		if (!TextUtils.isEmpty(text)) {
			text = text
					.replaceAll(
							"[-\u2191\u2193\"\u201c\u201d:\uff1a;,\uff0c!\uff01\u3002\u035c.?\uff1f/\u00b7=()]"
					, " ").replaceAll(" +", " ")
					.trim();
		}
		return text;
	}

	/**
	 * Here the characters are deleted and the result is not trimmed, so "a,b." gives "ab".
	 */
	public static String removePunctuation(String text) {
		if (!TextUtils.isEmpty(text)) {
			text = text
					.replaceAll(
							"[-\u2191\u2193\"\u201c\u201d:\uff1a;,\uff0c!\uff01\u3002\u035c.?\uff1f/\u00b7=()]"
					, "")
					.replaceAll(" +", " ");
		}
		return text;
	}


	public static int[] findBraceRange(String word) {
		if (!TextUtils.isEmpty(word)) {
			word = word.trim();
			// A range is returned only when the trimmed word is not wholly wrapped in braces yet
			// contains both; "go {to} school" gives {3, 6}, while "{to}" or "go" gives null.
			if (!word.startsWith("{") || !word.endsWith("}"))
				if (word.contains("{") && word.contains("}"))
					return new int[] {word.indexOf("{"),word.indexOf("}")};
		}
		return null;
	}
	
	public static String removeBraces(String word) {
        int[] range = findBraceRange(word);
        if (range!=null){
            // the range is measured on the trimmed word
            String text = word.trim().substring(range[0], range[1] + 1);
            word = word.replace(text,"").replaceAll(" +", " ").trim();
        }
		return word;
	}

	/**
	 * ListenRepeatController.onStop passes every engine score through here unchanged.
	 */
	public static float normalizeScore(float score) {
		return score;
	}
	
	
}
