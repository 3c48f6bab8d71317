/*
 * Receives a catalogue list for CatalogActivity. Every path ends by building download records from
 * activity.catalogues and showing both. Success first replaces the list and saves it under
 * SHARE_KEY_BOOK_CATALOGUE plus the package id, so each package gets its own key. Both failure
 * forms reuse the list the activity already holds, which can be stale from an earlier load.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.widget.Toast;

import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class CatalogSyncCallback extends RequestCallback {
  final CatalogActivity activity;

  CatalogSyncCallback(CatalogActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void success(Object data) {
    activity.catalogues = (List<CatalogueInfo>) data;
    // The cast needs the returned list to implement Serializable, or a ClassCastException is
    // thrown before anything is shown.
    PreferenceStore.getInstance().saveSerializable("SHARE_KEY_BOOK_CATALOGUE" + activity.packageId, (Serializable) activity.catalogues);
    activity.downloadInfos = activity.buildDownloadInfos(activity.catalogues);
    activity.showCatalogues(activity.catalogues, activity.downloadInfos);
  }

  @Override
  public void failed(int resultCode, Object data) {
    activity.downloadInfos = activity.buildDownloadInfos(activity.catalogues);
    activity.showCatalogues(activity.catalogues, activity.downloadInfos);
    // A coded failure also shows data as text in a long toast.
    CWToast.makeText(activity, String.valueOf(data), Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
  }

  @Override
  public void failed(Object error) {
    activity.downloadInfos = activity.buildDownloadInfos(activity.catalogues);
    activity.showCatalogues(activity.catalogues, activity.downloadInfos);
  }
}
