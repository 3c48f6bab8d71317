/*
 * Exposes SpeechTextView's styleable array and two indexes into it, for score text size and score
 * colour.
 */
package com.caldario.epaper;

/**
 * SpeechTextView 的自定义属性 (src/main/res/values/attrs.xml).
 */
public final class ResStyleable {
    public static final int[] speech_text_view = R.styleable.speech_text_view;
    public static final int speech_text_view_score_text_size = R.styleable.speech_text_view_score_text_size;
    /**
     * Its R field is speech_text_view_score_color.
     */
    public static final int speech_text_score_color = R.styleable.speech_text_view_score_color;
}
