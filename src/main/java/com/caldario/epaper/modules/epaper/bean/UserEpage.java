/*
 * Wraps the user's bookcase as a list of EpaperInfo, null until set; because books compare by
 * packageId, contains finds a book by that id.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** The bookcase of the user from the server. */
public class UserEpage implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EpaperInfo> product;

    public List<EpaperInfo> getProduct() {
        return product;
    }

    public void setProduct(List<EpaperInfo> product) {
        this.product = product;
    }

}
