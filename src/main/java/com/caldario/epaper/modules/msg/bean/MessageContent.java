/*
 * Read-only Serializable bean whose private fields have getters and no setters. Values can
 * therefore only arrive through deserialization or reflection, not through calls in this class.
 */
package com.caldario.epaper.modules.msg.bean;

import java.io.Serializable;

/** The work (or picture notice) a message refers to. */
public class MessageContent implements Serializable {
    /**
     * A fixed version id keeps earlier serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** The work id. */
    private String wordId;
    private String workName;
    private String doWorkId;
    private String imgUrl;
    private String content;
    /** Seconds since epoch. */
    private long publishDate;
    private long effectiveDate;

    public String getWordId() {
        return wordId;
    }

    public String getWorkName() {
        return workName;
    }

    public String getDoWorkId() {
        return doWorkId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }
}
