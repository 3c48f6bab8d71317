/*
 * Holds a module's numeric id, its name and a cId string as a plain serializable bean; the kind of
 * module is read from moduleId.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Module header: id (5 hearing, 7 e-paper, 10 read, 15 listen-speak, 30 word hearing, 123/124 video explain). */
public class ModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An unset moduleId stays 0, which is none of the listed codes.
     */
    private int moduleId;
    private String moduleName;
    /**
     * cId is a free string; nothing here ties it to moduleId.
     */
    private String cId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

}
