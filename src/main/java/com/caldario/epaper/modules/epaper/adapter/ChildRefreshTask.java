package com.caldario.epaper.modules.epaper.adapter;

/** Redraws a nested catalogue list after a row changed. */
class ChildRefreshTask implements Runnable {
    final SubCatalogueAdapter adapter;

    ChildRefreshTask(SubCatalogueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
