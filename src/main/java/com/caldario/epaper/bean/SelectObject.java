package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * An entry of a pick list (a class, ...), shown by its name.
 */
public interface SelectObject extends Serializable {
    String getName();
}
