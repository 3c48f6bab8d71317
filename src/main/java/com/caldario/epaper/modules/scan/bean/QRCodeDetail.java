/*
 * Describes one resource linked to a QR code: its module, name, version and parent version, type,
 * resource file and reference-answer file. With getters only, the values can be set only through
 * reflection, such as deserialisation. When absent, moduleId reads 0 and the strings read null.
 */
package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;

/** One resource behind a QR code. */
public class QRCodeDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private int moduleId;
    private String resourceName;
    private String versionId;
    private String parentVersion;
    private String resourceType;
    private String resourceFile;
    private String refAnswerFile;

    public int getModuleId() {
        return moduleId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getParentVersion() {
        return parentVersion;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceFile() {
        return resourceFile;
    }

    public String getRefAnswerFile() {
        return refAnswerFile;
    }
}
