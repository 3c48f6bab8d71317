package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;

/** The test paper a paper code names. */
public class PaperCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
