/*
 * Carries one page of a generic server list: the current page number, the total page count and the
 * items, held in either of two lists of the same element type.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a paged server list. */
public class BasePaging<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here relates page to pageCount; both stay 0 until set.
     */
    private int page;
    private int pageCount;
    private List<T> pageList;
    /**
     * product and pageList are independent fields, and setting one leaves the other untouched, so
     * a reader must know which one the reply fills.
     */
    private List<T> product;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }

    public List<T> getProduct() {
        return product;
    }

    public void setProduct(List<T> product) {
        this.product = product;
    }

}
