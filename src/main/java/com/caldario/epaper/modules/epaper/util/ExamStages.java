/*
 * Exposes five exam stage ids taken from ExamResourceIds as int constants that callers can read
 * through this class.
 */
package com.caldario.epaper.modules.epaper.util;

import com.caldario.epaper.ExamResourceIds;

public class ExamStages {
    public static final int startExam = ExamResourceIds.start_exam;
    public static final int startAnswer = ExamResourceIds.start_answer;
    public static final int startAudio = ExamResourceIds.start_audio;
    public static final int endAudio = ExamResourceIds.end_audio;
    public static final int endExam = ExamResourceIds.end_exam;
}
