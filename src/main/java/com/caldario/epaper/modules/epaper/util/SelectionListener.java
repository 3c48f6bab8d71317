/*
 * Callback that receives a list of Boolean check flags to apply.
 */
package com.caldario.epaper.modules.epaper.util;

import java.util.List;

public interface SelectionListener {
    void applySelections(List<Boolean> checks);
}
