/*
 * Holds the R.raw ids of the five exam cue sounds: start and end of the exam, start and end of the
 * audio, and start of answering.
 */
package com.caldario.epaper;

/**
 * 听说考试提示音 (src/main/res/raw).
 */
public final class ExamResourceIds {
    public static final int end_audio = R.raw.end_audio;
    public static final int end_exam = R.raw.end_exam;
    public static final int start_answer = R.raw.start_answer;
    public static final int start_audio = R.raw.start_audio;
    public static final int start_exam = R.raw.start_exam;
}
