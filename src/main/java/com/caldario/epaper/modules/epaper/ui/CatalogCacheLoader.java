/*
 * Runnable that asks PreferenceStore to load a serialized catalogue for the activity's package and
 * hands the outcome to a CatalogLoadCallback.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.util.PreferenceStore;

class CatalogCacheLoader implements Runnable {
    final CatalogActivity activity;

    CatalogCacheLoader(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The key joins a fixed prefix with packageId, so packageId 12 reads
        // "SHARE_KEY_BOOK_CATALOGUE12".
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_BOOK_CATALOGUE" + activity.packageId, new CatalogLoadCallback(this));
    }
}
