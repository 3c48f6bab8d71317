/*
 * Describes a chapter package reached from a QR code: its address, package and chapter identity,
 * code name, download address and a display size string. With no setters or constructor, the
 * fields can be set only through reflection, such as deserialisation, and otherwise stay null.
 * Being Serializable, it can be put into an Intent or Bundle.
 */
package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;

/** The chapter package a scanned QR code (or a catalogue) belongs to. */
public class EpaperQRInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String packageId;
    private String packageName;
    private String packageCover;
    private String cId;
    private String cName;
    private String codeName;
    private String downLoadUrl;
    /** e.g. "12.5 MB". */
    private String fileSize;

    public String getUrl() {
        return url;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageCover() {
        return packageCover;
    }

    public String getcId() {
        return cId;
    }

    public String getcName() {
        return cName;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }
}
