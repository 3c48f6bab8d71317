/*
 * Builds and queues one HTTP request per server call. Each method fills a map with the call's
 * parameters and adds two routing entries: the endpoint constant from CordvaAction and that
 * class's name. It then wraps the map in an HttpRequest, sets the response data type and reply
 * class, and adds the request to the shared RequestManager. Every outcome is sent to the caller's
 * RequestCallback along one of three failure paths or the success path, and none of the methods
 * return a value.
 */
package com.caldario.epaper.modules.cordva.dao;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.epaper.modules.cordva.bean.AddErrbookResponce;
import com.caldario.epaper.modules.cordva.bean.ErrorBook;
import com.caldario.epaper.modules.cordva.bean.VideoPlayInfo;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.activity.RequestManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CordvaRequest {

    public static void addErrorBook(String brandId, String doWorkId,String typeId, String packageId, String cId
            , String moduleId, String versionId, String resourceName, String subjectId,final RequestCallback callBack){
        // HashMap accepts null values, so a null argument is stored as-is rather than rejected
        // here.
        Map<String, String> param = new HashMap<>();
        param.put("brandId", brandId);
        param.put("doWorkId", doWorkId);
        param.put("typeId", typeId);

        param.put("packageId", packageId);
        param.put("cId", cId);
        param.put("moduleId", moduleId);

        param.put("versionId", versionId);
        // The one-argument URLEncoder.encode uses the platform default charset and turns a space
        // into '+', e.g. "unit test" becomes "unit+test". A null resourceName throws
        // NullPointerException before any request is built.
        param.put("resourceName", URLEncoder.encode(resourceName));
        param.put("subjectId", subjectId);

        // REQUEST_ACTION carries the endpoint URL and REQUEST_MODULES the class whose getActionUrl
        // can resolve it.
        param.put("REQUEST_ACTION", CordvaAction.ADD_BOOK_ERROR);
        param.put("REQUEST_MODULES", CordvaAction.class.getName());
        HttpRequest request = new HttpRequest(param, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley-level failures arrive as the VolleyError object and go to the
                // one-argument failed.
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void error(int status, String errorInfo) {
                // Server-reported errors keep their status code and message through the
                // two-argument failed.
                callBack.failed(status, errorInfo);
            }

            @Override
            public void success(Object object, int pager, int pageSize, String pageStr) {
                // both codes must be zero for a successful response
                if(pager == 0 && pageSize == 0){
                    callBack.success(object);
                }else{
                    // A reply with nonzero codes is turned into a failure using pageSize as the
                    // status and pageStr as the message. For example, codes 0 and 3 give failed(3,
                    // pageStr), while codes 1 and 0 give failed(0, pageStr).
                    callBack.failed(pageSize, pageStr);
                }
            }
        });
        // Both settings are made before the request is queued below, and every method here uses
        // data type 2.
        request.setResponseDataType(2);
        request.setResponseClazz(AddErrbookResponce.class);
        // The method returns nothing, so the caller learns the result only through callBack.
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * pIndex and psize are sent unchanged, so callers format the page values themselves.
     */
    public static void selectErrorBook(String brandId,String pIndex,String psize,String subjectId,final RequestCallback callBack){
        Map<String, String> param = new HashMap<>();
        param.put("brandId", brandId);
        param.put("pIndex", pIndex);
        param.put("psize", psize);
        param.put("subjectId", subjectId);

        param.put("REQUEST_ACTION", CordvaAction.QUERY_ERROR_BOOK);
        param.put("REQUEST_MODULES", CordvaAction.class.getName());
        HttpRequest request = new HttpRequest(param, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void error(int status, String errorInfo) {
                    callBack.failed(status, errorInfo);
            }

            @Override
            public void success(Object object, int pager, int pageSize, String pageStr) {
                // Same rule as above: success requires both codes to be zero, otherwise pageSize
                // and pageStr become the failure.
                if(pager == 0 && pageSize == 0){
                    callBack.success(object);
                }else{
                    callBack.failed(pageSize, pageStr);
                }
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(ErrorBook.class);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Only brandId and versionId identify what to delete. The reply class is Boolean.
     */
    public static void delectErrorBook(String brandId,String versionId,final RequestCallback callBack){
        Map<String, String> param = new HashMap<>();
        param.put("brandId", brandId);
        param.put("versionId", versionId);

        param.put("REQUEST_ACTION", CordvaAction.DELETE_ERROR_BOOK);
        param.put("REQUEST_MODULES", CordvaAction.class.getName());
        HttpRequest request = new HttpRequest(param, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void error(int status, String errorInfo) {
                callBack.failed(status, errorInfo);
            }

            @Override
            public void success(Object object, int pager, int pageSize, String pageStr) {
                if(pager == 0 && pageSize == 0){
                    callBack.success(object);
                }else{
                    callBack.failed(pageSize, pageStr);
                }
            }
        });
        request.setResponseDataType(2);
        // The success object is whatever the request layer produces for Boolean.class.
        request.setResponseClazz(Boolean.class);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Only workId is sent.
     */
    public static void getUserWorkDetail(String workId,final RequestCallback callBack){
        Map<String, String> param = new HashMap<>();
        param.put("workId", workId);

        param.put("REQUEST_ACTION", CordvaAction.GET_USER_WORKDETAIL);
        param.put("REQUEST_MODULES", CordvaAction.class.getName());
        HttpRequest request = new HttpRequest(param, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void error(int status, String errorInfo) {
                callBack.failed(status, errorInfo);
            }

            @Override
            public void success(Object object, int pager, int pageSize, String pageStr) {
                // Same zero-codes rule as the other methods, so a nonzero pager alone still
                // reports failed(0, pageStr) when pageSize is zero.
                if(pager == 0 && pageSize == 0){
                    callBack.success(object);
                }else{
                    callBack.failed(pageSize, pageStr);
                }
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(VideoPlayInfo.class);
        RequestManager.getInstance().addRequest(request);
    }

    public static void getVideoPlayInfo(int brandId,int serviceId,String productId,String quesId,String letv,final RequestCallback callBack){
        Map<String, String> param = new HashMap<>();
        // String concatenation turns the int into its decimal form, e.g. 12 becomes "12". Unlike
        // the other methods, these two parameters can never be null.
        param.put("brandId", ""+brandId);
        param.put("serviceId", ""+serviceId);
        param.put("productId", productId);
        param.put("quesId", quesId);
        param.put("letv", letv);

        param.put("REQUEST_ACTION", CordvaAction.GET_VIDEO_PLAY_INFO);
        param.put("REQUEST_MODULES", CordvaAction.class.getName());
        HttpRequest request = new HttpRequest(param, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void error(int status, String errorInfo) {
                callBack.failed(status, errorInfo);
            }

            @Override
            public void success(Object object, int pager, int pageSize, String pageStr) {
                // Success requires both codes to be zero. Otherwise pageSize becomes the failure
                // status and pageStr the message.
                if(pager == 0 && pageSize == 0){
                    callBack.success(object);
                }else{
                    callBack.failed(pageSize, pageStr);
                }
            }
        });
        // Same data type value as the other calls. The reply class is VideoPlayInfo.
        request.setResponseDataType(2);
        request.setResponseClazz(VideoPlayInfo.class);
        RequestManager.getInstance().addRequest(request);
    }
}
