package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;
import java.util.List;

/** One QR code of a chapter (from the chapter's QR code file) with its resources. */
public class QRCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String codeName;
    private int type;
    private List<QRCodeDetail> resourceList;

    public String getUrl() {
        return url;
    }

    public String getCodeName() {
        return codeName;
    }

    public int getType() {
        return type;
    }

    public List<QRCodeDetail> getResourceList() {
        return resourceList;
    }
}
