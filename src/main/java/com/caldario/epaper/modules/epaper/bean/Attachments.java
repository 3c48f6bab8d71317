/*
 * Holds one attachment's url and numeric fileType as a serializable value bean, with plain getters
 * and setters and no checks.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** An attachment: fileType 1 image, 2 audio, 3 video. */
public class Attachments implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * An unset fileType stays 0, which matches none of the three listed kinds.
     */
    private int fileType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

}
