/*
 * Describes a book identified by a book QR code: package and product ids, name, type,
 * introduction, cover, and grade, period and subject ids. No setters exist, so the fields are set
 * only through reflection, for example by deserialisation. Missing numbers read 0 and missing
 * strings read null.
 */
package com.caldario.epaper.modules.scan.bean;

import java.io.Serializable;

/** A book found by a book QR code (package_info). */
public class QrBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private long packageId;
    private long productId;
    private String packageName;
    private int packageType;
    private String bookIntro;
    private String cover;
    private int gradeId;
    private int periodId;
    private int subjectId;

    public long getPackageId() {
        return packageId;
    }

    public long getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public String getCover() {
        return cover;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
