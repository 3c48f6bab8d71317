/*
 * A single shared instance forwards error-book, work-detail and video-info calls to the matching
 * static methods of CordvaRequest. Each method wraps the caller's RequestCallback in an anonymous
 * one that passes every outcome straight on. After passing on a failure, the wrapper also logs it
 * under the "Volley" tag. Successes are passed on without logging. The class keeps no state
 * besides the singleton reference.
 */
package com.caldario.epaper.modules.cordva.dao;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

public class CordvaDao {
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static CordvaDao instance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CordvaDao(){}

    public static CordvaDao getInstance(){
        // The outer null test skips locking once the object exists. The inner test, made while
        // holding the class lock, stops two threads that both saw null from each creating an
        // object.
        if(instance == null){
            synchronized (CordvaDao.class) {
                if(instance == null){
                    instance = new CordvaDao();
                }
            }
        }
        return instance;
    }

    public void addErrorBook(String brandId, String doWorkId,String typeId, String packageId, String cId
            , String moduleId, String versionId, String resourceName, String subjectId,final RequestCallback callBack){
        // Arguments go through unchanged. resourceName is URL-encoded inside CordvaRequest, so
        // callers pass it raw. The caller's callback runs before the log line, so if it throws,
        // the failure is not logged.
        CordvaRequest.addErrorBook(brandId, doWorkId, typeId, packageId, cId, moduleId, versionId, resourceName, subjectId, new RequestCallback() {
            @Override
            public void failed(int statusCode, Object data) {
                callBack.failed(statusCode, data);
                // Only the status code is logged here, not the error payload that was passed on.
                CWLog.d("Volley", "=========" + statusCode);
            }

            @Override
            public void failed(Object data) {
                callBack.failed(data);
                CWLog.d("Volley", "=========" + data);
            }

            @Override
            public void success(Object data) {
                // Data arrives already filtered by CordvaRequest, which only reports success when
                // both reply codes are zero.
                callBack.success(data);
            }
        });
    }

    /**
     * Paging values pIndex and psize are sent exactly as given, as strings. The reply is parsed as
     * ErrorBook.
     */
    public void selectErrorBook(String brandId,String pIndex,String psize,String subjectId,final RequestCallback callBack){
        CordvaRequest.selectErrorBook(brandId, pIndex, psize, subjectId, new RequestCallback() {
            @Override
            public void failed(int statusCode, Object data) {
                callBack.failed(statusCode, data);
                CWLog.d("Volley", "=========" + statusCode);
            }

            @Override
            public void failed(Object data) {
                callBack.failed(data);
                CWLog.d("Volley", "=========" + data);
            }

            @Override
            public void success(Object data) {
                callBack.success(data);
            }
        });
    }

    /**
     * Only brandId and versionId are sent, to the delete endpoint. Success data is a Boolean.
     */
    public void delectErrorBook(String brandId,String versionId,final RequestCallback callBack){
        CordvaRequest.delectErrorBook(brandId, versionId, new RequestCallback() {
            @Override
            public void failed(int statusCode, Object data) {
                callBack.failed(statusCode, data);
                CWLog.d("Volley", "=========" + statusCode);
            }

            @Override
            public void failed(Object data) {
                callBack.failed(data);
                CWLog.d("Volley", "=========" + data);
            }

            @Override
            public void success(Object data) {
                callBack.success(data);
            }
        });
    }

    /**
     * Sends only workId. Outcomes reach callBack through the same pass-through-and-log wrapper.
     */
    public void getUserWorkDetail(String workId,final RequestCallback callBack){
        CordvaRequest.getUserWorkDetail(workId, new RequestCallback() {
            @Override
            public void failed(int statusCode, Object data) {
                callBack.failed(statusCode, data);
                CWLog.d("Volley", "=========" + statusCode);
            }

            @Override
            public void failed(Object data) {
                callBack.failed(data);
                CWLog.d("Volley", "=========" + data);
            }

            @Override
            public void success(Object data) {
                callBack.success(data);
            }
        });
    }

    /**
     * brandId and serviceId are ints here and become decimal strings in CordvaRequest, e.g. 7
     * becomes "7".
     */
    public void getVideoPlayInfo(int brandId,int serviceId,String productId,String quesId,String letv,final RequestCallback callBack){
        CordvaRequest.getVideoPlayInfo(brandId, serviceId, productId, quesId, letv, new RequestCallback() {
            @Override
            public void failed(int statusCode, Object data) {
                callBack.failed(statusCode, data);
                CWLog.d("Volley", "=========" + statusCode);
            }

            @Override
            public void failed(Object data) {
                callBack.failed(data);
                CWLog.d("Volley", "=========" + data);
            }

            @Override
            public void success(Object data) {
                callBack.success(data);
            }
        });
    }
}
