/*
 * Models a question tree. Each question has a type code, a versionId, a trunk with the stem text
 * and media, its options, and nested child questions.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** A question: type 1 choice, 3 fill-in, 5/6/7 spoken. */
public class Questions implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An unset type stays 0, which matches none of the listed codes.
     */
    private int type;
    private String versionId;
    private OptionDetail trunk;
    private List<OptionInfo> options;
    /**
     * Children nest Questions to any depth, so code that walks a big question must recurse or loop
     * here; the list is null until set.
     */
    private List<Questions> children;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public OptionDetail getTrunk() {
        return trunk;
    }

    public void setTrunk(OptionDetail trunk) {
        this.trunk = trunk;
    }

    public List<OptionInfo> getOptions() {
        return options;
    }

    public void setOptions(List<OptionInfo> options) {
        this.options = options;
    }

    public List<Questions> getChildren() {
        return children;
    }

    public void setChildren(List<Questions> children) {
        this.children = children;
    }

}
