/*
 * Getter-only Serializable bean; one shape covers both row kinds, and content nests the referred
 * work as a MessageContent.
 */
package com.caldario.epaper.modules.msg.bean;

import java.io.Serializable;

/** One message row: a sender summary (message centre) or one work message. */
public class MessageInfo implements Serializable {
    /**
     * A fixed version id, as in MessageContent, so stored rows stay readable across builds with
     * compatible fields.
     */
    private static final long serialVersionUID = 1L;

    private int msgId;
    /** 0 = unread. */
    private int msgStatus;
    private int msgType;
    private int senderId;
    private String senderName;
    private String title;
    private String msgIntr;
    /** Seconds since epoch. */
    private long publishDate;
    /**
     * A count, separate from msgStatus, which only flags whether this row itself is read.
     */
    private int noReadCount;
    /**
     * Java serialization writes this nested object along with the row, so MessageContent must be
     * Serializable too; otherwise writing a row that holds one throws NotSerializableException.
     */
    private MessageContent content;

    public int getMsgId() {
        return msgId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgIntr() {
        return msgIntr;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public MessageContent getContent() {
        return content;
    }
}
