package com.caldario.epaper.util;

/**
 * Receives a cached value read back from storage (null when nothing was cached).
 */
public interface OnQueryRecoverDataListener {
    void onRecoverData(Object data);
}
