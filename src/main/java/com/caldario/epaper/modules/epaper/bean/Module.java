/*
 * Pairs a module header with the list of resources under it. Both fields are plain references,
 * null until set, and nothing here ties moduleInfo's id to the resources.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** A module of a chapter with its resources. */
public class Module implements Serializable {
    private static final long serialVersionUID = 1L;

    private ModuleInfo moduleInfo;
    /**
     * ModuleContent equality uses versionId, so list lookups here find entries by versionId.
     */
    private List<ModuleContent> resourceList;

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public List<ModuleContent> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ModuleContent> resourceList) {
        this.resourceList = resourceList;
    }

}
