/*
 * Holds per-question timing limits in seconds and audio play counts, plus root variants of look
 * time, ready time and play count, and an infoRetail int. Every field is a plain int that defaults
 * to 0.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Timings (seconds) and play counts of a question. */
public class QuestionRule implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * lookTime, readyTime and answerTime are separate spans; nothing here sums or orders them.
     */
    private int lookTime;
    private int readyTime;
    private int answerTime;
    /**
     * Counts allowed plays, 0 when unset; nothing here rejects negative values.
     */
    private int audioViews;
    /**
     * The root fields stand apart from the plain ones, and a value set on one is never copied to
     * the other.
     */
    private int rootLookTime;
    private int rootReadyTime;
    private int rootAudioViews;
    /**
     * ModuleSet has a field of the same name, but this one is stored independently.
     */
    private int infoRetail;

    public int getLookTime() {
        return lookTime;
    }

    public void setLookTime(int lookTime) {
        this.lookTime = lookTime;
    }

    public int getReadyTime() {
        return readyTime;
    }

    public void setReadyTime(int readyTime) {
        this.readyTime = readyTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getAudioViews() {
        return audioViews;
    }

    public void setAudioViews(int audioViews) {
        this.audioViews = audioViews;
    }

    public int getRootLookTime() {
        return rootLookTime;
    }

    public void setRootLookTime(int rootLookTime) {
        this.rootLookTime = rootLookTime;
    }

    public int getRootReadyTime() {
        return rootReadyTime;
    }

    public void setRootReadyTime(int rootReadyTime) {
        this.rootReadyTime = rootReadyTime;
    }

    public int getRootAudioViews() {
        return rootAudioViews;
    }

    public void setRootAudioViews(int rootAudioViews) {
        this.rootAudioViews = rootAudioViews;
    }

    public int getInfoRetail() {
        return infoRetail;
    }

    public void setInfoRetail(int infoRetail) {
        this.infoRetail = infoRetail;
    }

}
