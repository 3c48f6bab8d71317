/*
 * Builds and queues the HTTP requests of the scan module. Each method puts the ScanUrls class name
 * and one of its action urls into the parameter map, along with the request's own fields. It wraps
 * the caller's RequestCallback in an error listener and in a response callback that filters codes
 * before calling it. It then sets how the response is parsed and hands the request to the shared
 * RequestManager. Results arrive later through those callbacks.
 */
package com.caldario.epaper.modules.scan.request;

import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.modules.scan.bean.PaperCodeInfo;
import com.caldario.epaper.modules.scan.bean.QrBook;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class ScanApi {

    public static void requestServiceId(int brandId, String productId, final RequestCallback request) {
        Map<String, String> mHttpParams = new HashMap<String, String>();
        mHttpParams.put("REQUEST_MODULES", ScanUrls.class.getName());
        mHttpParams.put("REQUEST_ACTION", ScanUrls.SERVICE_ID_URL);
        // The numeric brand id is sent as a string.
        mHttpParams.put("brandId", brandId + "");
        mHttpParams.put("productId", productId);

        HttpRequest httpRequest = new HttpRequest(mHttpParams, new ServiceIdErrorListener(request), new ServiceIdResponseCallback(request));
        // This response is described by a type object from ServiceIdType rather than a class, and
        // its callbacks cast the result to a list of EpaperInfo.Server.
        httpRequest.setResponseType(new ServiceIdType().getType());
        httpRequest.setResponseDataType(2);
        RequestManager.getInstance().addRequest(httpRequest);
    }

    public static void requestPackageInfo(String packageCode, final RequestCallback request) {
        Map<String, String> mHttpParams = new HashMap<String, String>();
        mHttpParams.put("REQUEST_MODULES", ScanUrls.class.getName());
        mHttpParams.put("REQUEST_ACTION", ScanUrls.PACKAGE_INFO_URL);
        // The packageCode argument is sent under the name packageId.
        mHttpParams.put("packageId", packageCode);

        final Class<?> myClass = QrBook.class;
        HttpRequest httpRequest = new HttpRequest(mHttpParams, new PackageInfoErrorListener(request), new PackageInfoResponseCallback(request));

        // The response is parsed as QrBook, the type QrBookCallback casts to.
        httpRequest.setResponseClazz(myClass);
        httpRequest.setResponseDataType(2);
        RequestManager.getInstance().addRequest(httpRequest);
    }

    /**
     * 通过二维码URL获取资源详情
     *
     * @param url 二维码的URL
     * @param request 请求回调接口
     */
    public static void requestQrResourceInfo(String url, final RequestCallback request) {
        Map<String, String> mHttpParams = new HashMap<String, String>();
        mHttpParams.put("REQUEST_MODULES", ScanUrls.class.getName());
        mHttpParams.put("REQUEST_ACTION", ScanUrls.QR_RESOURCE_INFO_URL);
        mHttpParams.put("url", url);

        final Class<?> myClass = EpaperQRInfo.class;
        // The generic forwarders pass error codes to the callback unchanged, which
        // QrResourceCallback needs for its 5001 check.
        HttpRequest httpRequest = new HttpRequest(mHttpParams, new ErrorForwarder(request), new ResponseForwarder(request));
        httpRequest.setResponseClazz(myClass);
        httpRequest.setResponseDataType(2);
        RequestManager.getInstance().addRequest(httpRequest);
    }

    /**
     * 获得生成试卷码的数据
     *
     * @param codeId 试卷编号
     * @param listener 监听
     */
    public static void requestPaperCodeInfo(int codeId, final RequestCallback listener) {
        Map<String, String> mHttpParams = new HashMap<String, String>();
        // 请求的模块名称
        mHttpParams.put("REQUEST_MODULES", ScanUrls.class.getName());
        // 请求的Action
        mHttpParams.put("REQUEST_ACTION", ScanUrls.PAPER_CODE_INFO_URL);
        // 请求的参数
        mHttpParams.put("codeId", codeId + "");
        // Paper code results go through PaperCodeResponseCallback, which rewrites the 5158 message
        // before the listener sees it.
        HttpRequest httpRequest = new HttpRequest(mHttpParams, new ErrorForwarder(listener),
                new PaperCodeResponseCallback(listener));
        httpRequest.setResponseDataType(2);
        httpRequest.setResponseClazz(PaperCodeInfo.class);
        RequestManager.getInstance().addRequest(httpRequest);
    }
}
