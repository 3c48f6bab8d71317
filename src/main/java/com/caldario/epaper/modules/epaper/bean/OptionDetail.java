/*
 * Holds a text body, a content id and a list of attachments. Questions uses it as a question
 * trunk, and OptionInfo uses it for the parts of an option.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** Text body with attachments. */
public class OptionDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String body;
    /**
     * The underscore in content_id carries over into the accessors getContent_id and
     * setContent_id.
     */
    private String content_id;
    /**
     * Null until set and separate from body; each entry's fileType tells what kind of media it
     * holds.
     */
    private List<Attachments> attachments;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

}
