package com.caldario.epaper.modules.msg.bean;

import java.io.Serializable;

/** Answer of setuserpushId; nothing reads its fields. */
public class PushInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
