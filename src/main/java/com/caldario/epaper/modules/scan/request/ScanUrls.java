/*
 * Defines the scan module's endpoint urls on ApiConfig's HOST and overrides getActionUrl so each
 * of these five urls resolves to itself; any other action is passed to ApiConfig.
 */
package com.caldario.epaper.modules.scan.request;

import com.caldario.epaper.util.ApiConfig;

public class ScanUrls extends ApiConfig {
    public static final String SERVICE_ID_URL = HOST + "/v5/service/getServiceId";

    /**
     * 通过二维码信息获取资源详情
     */
    public static final String QR_RESOURCE_INFO_URL = HOST + "/v1/package/qr_resource_info";

    public static final String PACKAGE_INFO_URL = HOST + "/v1/package/package_info";

    /**
     * 通过二维码URL获取的服务id
     */
    public static final String QR_EPAPER_SERVICE_URL = HOST + "/v1/package/qr_epaper_service";
    /**
     * 获取试卷编码信息
     */
    public static final String PAPER_CODE_INFO_URL = HOST + "/v1/epaperwork/paper_code_info";

    @Override
    public String getActionUrl(String actionUrl) {
        // Matching uses string equality against the full url, so a null actionUrl throws
        // NullPointerException.
        if (actionUrl.equals(ScanUrls.QR_RESOURCE_INFO_URL)) {
            return QR_RESOURCE_INFO_URL;
        } else if (actionUrl.equals(ScanUrls.QR_EPAPER_SERVICE_URL)) {
            return QR_EPAPER_SERVICE_URL;
        } else if (actionUrl.equals(ScanUrls.PAPER_CODE_INFO_URL)) {
            return PAPER_CODE_INFO_URL;
        } else if (actionUrl.equals(ScanUrls.SERVICE_ID_URL)) {
            return SERVICE_ID_URL;
        } else if (actionUrl.equals(ScanUrls.PACKAGE_INFO_URL)) {
            return PACKAGE_INFO_URL;

        } else {
            return super.getActionUrl(actionUrl);
        }
    }
}
