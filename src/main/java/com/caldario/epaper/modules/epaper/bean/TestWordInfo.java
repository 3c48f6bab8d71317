/*
 * Wraps a hearing item's list of audio files, each a TestWordDetail holding just a url; the list
 * is null until set.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** A hearing item. */
public class TestWordInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TestWordDetail> attachments;

    public List<TestWordDetail> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<TestWordDetail> attachments) {
        this.attachments = attachments;
    }

}
