/*
 * Models a catalogue tree in which each node holds an id, a name, an optional download url and
 * file size, a child list and a selected flag. Nodes nest through the children list to any depth.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A node of a book catalogue tree. */
public class CatalogueInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String downLoadUrl;
    /**
     * fileSize is kept as text, so callers show or parse it; nothing here compares it as a number.
     */
    private String fileSize;
    /**
     * Starts as an empty list so a new node can take children without a null check, though
     * setChildren may still replace it with null.
     */
    private List<CatalogueInfo> children = new ArrayList<CatalogueInfo>();
    /**
     * Selection belongs to this node only; setting it does not touch children or parent.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public List<CatalogueInfo> getChildren() {
        return children;
    }

    public void setChildren(List<CatalogueInfo> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
