package com.caldario.epaper.modules.me.ui;

import java.util.Comparator;

/**
 * Orders the pay parameters by key, ascending, as the signature is built over them in that order.
 */
class KeyOrderComparator implements Comparator<String> {

    final BuyServiceActivity activity;

    KeyOrderComparator(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
