/*
 * Describes one answer card by a relative file path, a name and its corner points, and can be
 * serialised or cloned.
 */
package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;

/** One photographed answer card of a submission. */
public class AnswerCard implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /** Path relative to the answer package, e.g. "media/x.jpg". */
    private String content;
    private String answerCardName;
    /** Corner points (x, y). */
    private float[][] location;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContenet() {
        return content;
    }

    public String getAnswerCardName() {
        return answerCardName;
    }

    public void setAnswerCardName(String answerCardName) {
        this.answerCardName = answerCardName;
    }

    public void setLocation(float[][] location) {
        this.location = location;
    }

    @Override
    public AnswerCard clone() {
        // Object.clone makes a shallow copy, so the location array is shared between the original
        // and the copy. Because the class is Cloneable the exception cannot occur, hence the
        // AssertionError.
        try {
            return (AnswerCard) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
