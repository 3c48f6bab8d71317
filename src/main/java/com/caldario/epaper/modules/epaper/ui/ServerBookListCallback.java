/*
 * Handles the server book list request for BookcaseFragment, and every outcome hides the progress
 * indicator. On success the server products are merged with localBookList and the empty state
 * follows the adapter's book count. A coded failure shows the error as a toast and updates the
 * empty state the same way. An uncoded failure, while offline with no local books, clears the
 * selected book and switches the screen to the no-network layout.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.UserEpage;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * Callback for loading the book list from the server.
 */
class ServerBookListCallback extends RequestCallback {
    final BookcaseFragment fragment;

    ServerBookListCallback(BookcaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(int i, Object obj) {
        CWLog.e("TAT", "【EpaperFragment】    书籍列表获取失败1");
        // String.valueOf turns a null error into the text "null" instead of throwing.
        fragment.showInfoToast(String.valueOf(obj));

        // A null or empty adapter list counts as empty; for example, 0 books passes true.
        fragment.updateEmptyState(fragment.bookAdapter.getBooks() == null || fragment.bookAdapter.getBooks().size() == 0);

        fragment.hideProgress();
    }

    @Override
    public void failed(Object obj) {
        CWLog.e("TAT", "【EpaperFragment】    书籍列表获取失败2");
        fragment.hideProgress();

        if (!NetworkUtils.isOnline() && (fragment.localBookList == null || fragment.localBookList.isEmpty())) {
            fragment.clearSelectedBook();
            fragment.titleLayout.setVisibility(View.VISIBLE);
            fragment.noNetView.setVisibility(View.VISIBLE);
            fragment.noDataView.setVisibility(View.GONE);
            // Hiding the content leaves the title bar and the no-network view as the only visible
            // parts of the screen.
            fragment.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(Object obj) {
        CWLog.e("TAT", "【EpaperFragment】    书籍列表获取成功");
        List<EpaperInfo> bookList = ((UserEpage) obj).getProduct();
        fragment.mergeBookLists(fragment.localBookList, bookList, true);

        fragment.updateEmptyState(fragment.bookAdapter.getBooks() == null || fragment.bookAdapter.getBooks().size() == 0);

        fragment.hideProgress();
    }
}
