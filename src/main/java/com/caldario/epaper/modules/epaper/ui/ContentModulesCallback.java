/*
 * Fills ContentActivity's pager and index gallery from a loaded module list. Success builds a
 * ModulePagerAdapter from the modules, the activity's download info, serviceId, epaperInfo and
 * servers, and the version passed in. It gives the gallery a GalleryCoverflowAdapter over the same
 * list and starts the title at "1/count". A null list changes nothing, the error form shows a long
 * error toast, and coded failures are ignored.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.widget.Toast;

import com.caldario.epaper.modules.epaper.adapter.GalleryCoverflowAdapter;
import com.caldario.epaper.modules.epaper.adapter.ModulePagerAdapter;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ContentModulesCallback extends RequestCallback {
  final ContentActivity activity;
  final String version;

  ContentModulesCallback(ContentActivity activity, String version) {
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void failed(int resultCode, Object data) {
  }

  @Override
  public void failed(Object error) {
    // error must be an Integer message resource, or the cast throws.
    CWToast.makeText(activity, ((Integer) error).intValue(), Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void success(Object data) {
    List<Module> modules = (List<Module>) data;
    if (null != modules) {
      // The module count stored here is what both page listeners use as the denominator of
      // "n/count".
      activity.position = modules.size();
      ModulePagerAdapter adapter = new ModulePagerAdapter(activity.getSupportFragmentManager(), modules, activity.downloadInfo,
              version, activity.serviceId, activity.epaperInfo, activity.servers);
      activity.pager.setAdapter(adapter);
      GalleryCoverflowAdapter tabAdapter = new GalleryCoverflowAdapter(activity, modules);
      activity.indexGallery.setAdapter(tabAdapter);

      activity.titleBar.setRightBtnText("1/" + activity.position);
    }
  }
}
