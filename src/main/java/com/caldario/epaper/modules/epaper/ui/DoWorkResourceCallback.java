/*
 * Finds the content entry matching DoWorkBrowerActivity in a loaded module list, rewrites its
 * resource file name, and loads the result from the data path. Nothing happens when the activity
 * is finishing or no content matches.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class DoWorkResourceCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;

  DoWorkResourceCallback(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object data) {
  }

  @Override
  public void failed(Object error) {
    activity.showToastError(((Integer) error).intValue());
  }

  @Override
  public void success(Object data) {
    if (!activity.isFinishing()) {
      @SuppressWarnings("unchecked")
      List<Module> list = (List<Module>) data;
      ModuleContent content = activity.findMatchingContent(list);
      if (content != null) {
        String file = content.getResourceFile();
        // replace the id between the last "/" and the last "_" with a fixed one
        String apaperId = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf("_"));
        // String.replace swaps every occurrence of the cut id in the path, not only the one in the
        // file name.
        file = file.replace(apaperId, "e9430760-9f2e-4256-af76-3bd8980a9de4");
        activity.loadResourceFile(StoragePaths.getDataPath(file));
      }
    }
  }
}
