/*
 * Stores one option of a question: its id, an isAnswer flag and the detail parts that make up its
 * value.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** An option of a question. */
public class OptionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * isAnswer is an int flag, 0 when unset; its other values are not checked here.
     */
    private int isAnswer;
    /**
     * value is a list, so one option can hold several text and media parts.
     */
    private List<OptionDetail> value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public List<OptionDetail> getValue() {
        return value;
    }

    public void setValue(List<OptionDetail> value) {
        this.value = value;
    }

}
