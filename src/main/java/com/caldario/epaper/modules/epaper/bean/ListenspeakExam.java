/*
 * Wraps an exam as a list of big questions, each a ResourceDetail. The list is null until set and
 * keeps the order it was given.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** A listen-and-speak exam file. */
public class ListenspeakExam implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ResourceDetail> items;

    public List<ResourceDetail> getItems() {
        return items;
    }

    public void setItems(List<ResourceDetail> items) {
        this.items = items;
    }

}
