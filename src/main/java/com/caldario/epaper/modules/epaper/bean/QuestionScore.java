/*
 * Wraps one question's full score as a float, 0 when unset; ResourceDetail keeps a list of these
 * beside its questions.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Full score of a question. */
public class QuestionScore implements Serializable {
    private static final long serialVersionUID = 1L;

    private float score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
