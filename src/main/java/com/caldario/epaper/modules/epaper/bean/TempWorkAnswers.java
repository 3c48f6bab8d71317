package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** One online answer as the page hands it: the question's versionId, the answer and its score. */
public class TempWorkAnswers implements Serializable {
    private static final long serialVersionUID = 1L;

    private String versionId;
    private String answer;
    private float score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
