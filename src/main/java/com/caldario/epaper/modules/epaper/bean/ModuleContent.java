/*
 * Describes one resource of a module: its display name, its file, a type string, its own
 * versionId, the parent's versionId and an optional reference answer file. Equality and hashing
 * rest on versionId alone, so list searches and hash sets treat entries with the same versionId as
 * one resource.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** One resource of a module; equal when versionId matches. */
public class ModuleContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resourceName;
    private String resourceFile;
    /**
     * resourceType is a string, not a number, so comparisons against it must use equals.
     */
    private String resourceType;
    private String versionId;
    /**
     * Links this resource to another resource's versionId; nothing here checks that such a parent
     * exists.
     */
    private String parentVersionId;
    private String refAnswerFile;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceFile() {
        return resourceFile;
    }

    public void setResourceFile(String resourceFile) {
        this.resourceFile = resourceFile;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        // Changing versionId while the object sits in a hash set or map strands it under its old
        // hash.
        this.versionId = versionId;
    }

    public String getParentVersionId() {
        return parentVersionId;
    }

    public void setParentVersionId(String parentVersionId) {
        this.parentVersionId = parentVersionId;
    }

    public String getRefAnswerFile() {
        return refAnswerFile;
    }

    public void setRefAnswerFile(String refAnswerFile) {
        this.refAnswerFile = refAnswerFile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModuleContent)) {
            return false;
        }
        String other = ((ModuleContent) o).versionId;
        // Null-safe, so two resources that both lack a versionId are equal.
        return versionId == null ? other == null : versionId.equals(other);
    }

    @Override
    public int hashCode() {
        return versionId == null ? 0 : versionId.hashCode();
    }

}
