/*
 * Singleton that drives the scan flow by chaining requests through callbacks. checkLocalPackage
 * schedules a LocalCheckTask, which either requests the service list of an already downloaded
 * package or looks up the QR resource. The QR resource and package info callbacks then call
 * openEpaper, whose callback picks the screen to open. Each callback receives this manager and the
 * activity, so the next step continues on the same instance.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;

import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.modules.scan.bean.QrBook;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;

public class ScanManager {
    private static ScanManager instance;

    private ScanManager() {
    }

    /**
     * Checks and returns under the class lock; createInstance checks again under the same lock.
     */
    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Synchronized on the class like getInstance and release, so the check and the assignment
     * cannot interleave with them.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
    }

    public void fetchQrBook(Activity activity, String packageId) {
        RequestCallback callback = new QrBookCallback(this, activity, packageId);
        ScanApi.requestPackageInfo(packageId, callback);
    }

    /**
     * Returns at once; the local lookup runs later through DelayedTaskScheduler, and its outcome
     * appears as toasts and screen changes from the chained callbacks.
     */
    public void checkLocalPackage(Activity activity, String packageId, RequestCallback packageCallback) {
        DownloadManager manager = DownloadManager.getInstance();
        DelayedTaskScheduler.getInstance().schedule(new LocalCheckTask(this, manager, packageId, activity), 10);
    }

    final void loadDownloadedList(Activity activity, DownloadInfo downloadInfo, String packageId, int brandId) {
        RequestCallback callback = new DownloadedListCallback(this, activity, downloadInfo, packageId);
        // The request's product id is the finished download's book id; packageId goes only to the
        // callback for navigation.
        requestEpaperInfo(brandId, downloadInfo.getBookId(), callback);
    }

    final void fetchQrResource(Activity activity, String packageId) {
        RequestCallback callback = new QrResourceCallback(this, activity);
        queryQrResource(packageId, callback);
    }

    /**
     * 通过二维码信息获取资源详情
     *
     * @param url 二维码的url
     * @param listener 监听
     */
    public void queryQrResource(String url, RequestCallback listener) {
        ScanApi.requestQrResourceInfo(url, listener);
    }

    public void openEpaper(int userId, String packageId, Activity activity, DownloadInfo downloadInfo, EpaperQRInfo qrInfo, QrBook qrBook) {
        RequestCallback callback = new EpaperOpenCallback(this, activity, qrBook, downloadInfo, qrInfo);
        // userId fills the brandId of the service id request, as LocalCheckTask also does with
        // EApplication.userId.
        requestEpaperInfo(userId, packageId, callback);
    }

    /**
     * 获取服务id
     *
     * @param listener 监听
     */
    public void requestEpaperInfo(int brandId, String productId, RequestCallback listener) {
        ScanApi.requestServiceId(brandId, productId, listener);
    }

    /**
     * 获得生成试卷码的数据
     *
     * @param codeId 试卷编号
     * @param listener 监听
     */
    public void requestPaperCodeInfo(int codeId, RequestCallback listener) {
        ScanApi.requestPaperCodeInfo(codeId, listener);
    }

    /**
     * Takes the same class lock as getInstance, so the next getInstance call builds a new
     * instance; callbacks already holding this one keep using it.
     */
    public void release() {
        synchronized (ScanManager.class) {
            instance = null;
        }
    }
}
