/*
 * Describes one book package as listed to the user: its identity, name, cover, price flag, grade,
 * intro, the service it is sold under, an added flag and size figures. Identity rests on packageId
 * alone, so two instances with different names or servers still count as the same book in sets,
 * maps and list lookups such as contains or remove.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** A book (e-paper package); equal when packageId matches. */
public class EpaperInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String packageId;
    private String productId;
    private String productName;
    private String cover;
    /**
     * isFree is an int flag, not a boolean, and its values are not checked here.
     */
    private int isFree;
    private int grade;
    private String bookIntro;
    /**
     * A nested Server object, null until set.
     */
    private Server server;
    /**
     * A local flag that is not part of equality, so toggling it never changes how the book matches
     * in a set or list.
     */
    private boolean added;
    /**
     * length is a long while size is an int; the two are stored apart and neither is derived from
     * the other here.
     */
    private long length;
    private int size;
    private int packageType;
    private int period;
    private int subjectId;

    public String getPackageId() {
        return packageId;
    }

    /**
     * Changing packageId after the book is put in a hash set or map leaves it under its old hash,
     * so lookups miss it.
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /** A service a book is sold under; id equals ServiceDetail.getServiceType(). */
    public static class Server implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private String logo;
        private int sign;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }

    /**
     * Compares only packageId, with null-safe equality. For example, books with packageId "p1" and
     * different productName are equal, and two books whose packageId is null are equal to each
     * other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same packageId is
        // equal too.
        if (!(o instanceof EpaperInfo)) {
            return false;
        }
        String other = ((EpaperInfo) o).packageId;
        return packageId == null ? other == null : packageId.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null packageId hashes to 0 and any other uses its String hash, so
        // equal books always share a hash.
        return packageId == null ? 0 : packageId.hashCode();
    }

}
