package com.caldario.epaper.modules.epaper.adapter;

/** Redraws the catalogue list after a row changed. */
class DirectoryRefreshTask implements Runnable {
    final CatalogueAdapter adapter;

    DirectoryRefreshTask(CatalogueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
