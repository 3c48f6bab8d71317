/*
 * Wraps a list of recognition results, each a WorkAnswers record with an item id and its correct
 * answer; the list is null until set.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** Recognition results of a listen-speak work. */
public class RecogntionResultList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RecogntionResult> infos;

    public List<RecogntionResult> getInfos() {
        return infos;
    }

    public void setInfos(List<RecogntionResult> infos) {
        this.infos = infos;
    }

}
