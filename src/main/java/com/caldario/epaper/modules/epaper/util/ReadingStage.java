/*
 * Enumerates the stages of a reading sequence: START, then the big, small and child question stems
 * and their look and ready states, then ANSWER, END_AUDIO and END.
 */
package com.caldario.epaper.modules.epaper.util;

public enum ReadingStage {
    START,
    BIG_QUESTION_STEM,
    LOOK_SMALL_QUESTION,
    SMALL_QUESTION_STEM,
    READY_SMALL_QUESTION,
    LOOK_CHILD_QUESTION,
    CHILD_QUESTION_STEM,
    READY_CHILD_QUESTION,
    ANSWER,
    END_AUDIO,
    END;
}
