package com.caldario.epaper.modules.msg.bean;

import java.io.Serializable;

/**
 * Unread messages of one sender, as the unread-count request answers.
 */
public class MessageCount implements Serializable {
    private static final long serialVersionUID = 1L;
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }
}
