/*
 * Holds the url of one audio file of a hearing item as a single-field serializable bean, null
 * until set.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** An audio file of a hearing item. */
public class TestWordDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

}
