/*
 * Handles the service lookup made when opening a scanned package and picks the next screen from
 * the returned server list. An empty list opens the QR info screen with the flag true. With
 * servers and a QrBook, the book is copied into a new EpaperInfo and the catalogue is opened. With
 * servers and no book, the QR info screen opens with the flag false. Failures and bad data show
 * the same toasts as the other scan callbacks.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.modules.scan.bean.QrBook;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class EpaperOpenCallback extends RequestCallback {
    final ScanManager manager;
    final Activity activity;
    final QrBook qrBook;
    final DownloadInfo downloadInfo;
    final EpaperQRInfo qrInfo;

    EpaperOpenCallback(ScanManager manager, Activity activity, QrBook qrBook, DownloadInfo downloadInfo, EpaperQRInfo qrInfo) {
        this.manager = manager;
        this.activity = activity;
        this.qrBook = qrBook;
        this.downloadInfo = downloadInfo;
        this.qrInfo = qrInfo;
    }

    @Override
    public void failed(int activityCode, Object errorMsg) {
        CWToast.makeText(activity, "网络异常", Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void failed(Object errorMsg) {
        CWToast.makeText(activity, String.valueOf(errorMsg), Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void success(Object response) {
        try {
            List<EpaperInfo.Server> server = (List<EpaperInfo.Server>) response;
            // Checked first, so server.get(0) below always has an element.
            if (server.isEmpty()) {
                ScanNavigator.startQRInfo(StringResourceIds.go_back, activity, downloadInfo, qrInfo.getUrl(), true, server);
                return;
            }
            // QrBookCallback passes a QrBook with no download record or QR info, while
            // QrResourceCallback passes a download record and QR info with no book.
            if (qrBook != null) {
                EpaperInfo epaperInfo = new EpaperInfo();
                // Numeric ids become strings by concatenation with an empty string.
                epaperInfo.setPackageId(qrBook.getPackageId() + "");
                epaperInfo.setBookIntro(qrBook.getBookIntro());
                epaperInfo.setCover(qrBook.getCover());
                epaperInfo.setGrade(qrBook.getGradeId());
                epaperInfo.setProductName(qrBook.getPackageName());
                epaperInfo.setPackageType(qrBook.getPackageType());
                epaperInfo.setPeriod(qrBook.getPeriodId());
                epaperInfo.setProductId(qrBook.getProductId() + "");
                epaperInfo.setSubjectId(qrBook.getSubjectId());
                // Only the first server becomes the package's own server; the whole list still
                // goes to the catalogue screen.
                epaperInfo.setServer(server.get(0));
                ActivityNavigator.startCatalogWithServers(StringResourceIds.go_back, activity, epaperInfo, 3, -1, server);
            } else {
                ScanNavigator.startQRInfo(StringResourceIds.go_back, activity, downloadInfo, qrInfo.getUrl(), false, server);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CWToast.makeText(activity, "无效数据", Toast.LENGTH_LONG, false).show();
        }
    }
}
