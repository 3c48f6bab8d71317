/*
 * Handles loading of the locally stored bookcase for BookcaseFragment. On success the stored list
 * is kept in localBookList and shown through mergeBookLists with no server list, then syncBookList
 * starts a server sync. A coded failure also syncs when online; offline, it shows the no-network
 * view only if no local books are known. The uncoded failure does nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * Callback for loading the locally stored bookcase.
 */
class LocalBookcaseCallback extends RequestCallback {
    final BookcaseFragment fragment;

    LocalBookcaseCallback(BookcaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(int i, Object obj) {
        if (NetworkUtils.isOnline()) {
            CWLog.e("TAT", "【EpaperFragment】  getLocalBookcase  书籍本地列表获取失败1");
            fragment.syncBookList();
        } else {
            CWLog.e("TAT", "【EpaperFragment】  getLocalBookcase  书籍本地列表获取失败1,显示无网络页面");
            // Local books already on screen stay visible offline; the no-network view appears only
            // when there are none.
            if (fragment.localBookList == null || fragment.localBookList.isEmpty()) {
                fragment.noNetView.setVisibility(View.VISIBLE);
                fragment.noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void failed(Object obj) {
    }

    @Override
    public void success(Object obj) {
        CWLog.e("TAT", "【EpaperFragment】  getLocalBookcase  本地书籍列表获取成功");
        fragment.localBookList = (List<EpaperInfo>) obj;
        fragment.bookAdapter.clear(); // a reload shows the stored books once, not appended again
        fragment.mergeBookLists(fragment.localBookList, null, false);

        fragment.syncBookList();
    }
}
