/*
 * Records one question's answers in a generic list, along with its versionId, its score and an
 * assess code. T is the answer element type and is left to whoever uses the bean.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** Answers of one question (assess 1 full, 2 zero, 3 partial, 4 not evaluated). */
public class WorkAnswers<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String versionId;
    private float score;
    /**
     * An unset assess stays 0, which is none of the four listed codes.
     */
    private int assess;
    /**
     * The list is typed by T; RecogntionResult fixes T to Object.
     */
    private List<T> answers;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public List<T> getAnswers() {
        return answers;
    }

    public void setAnswers(List<T> answers) {
        this.answers = answers;
    }

}
