/*
 * Holds a single int mastered status for a video-explain answer, 0 when unset; no values are
 * checked or named here.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Mastered state of one video-explain answer. */
public class VideoExplainWorkAnswers implements Serializable {
    private static final long serialVersionUID = 1L;

    private int masteredStatus;

    public int getMasteredStatus() {
        return masteredStatus;
    }

    public void setMasteredStatus(int masteredStatus) {
        this.masteredStatus = masteredStatus;
    }

}
