/*
 * Holds one recorded answer to a listen-and-speak item: its content string, the answer kind, the
 * score it earned and an assessment code, as a plain serializable bean.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** One answer: content is an option id, text or media/<file>.mp3; answerType 1 audio, 2 choice, 3 fill-in. */
public class ListenspeakAnswerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * How content is read depends on answerType; nothing here checks that the two agree.
     */
    private String content;
    private int answerType;
    private float score;
    /**
     * assess is an int code that stays 0 when unset.
     */
    private int assess;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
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

}
