package com.caldario.epaper.modules.msg.dao;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.msg.bean.MessageCount;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.bean.PushInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call builds a parameter map, wraps the RequestCallback and queues the request on
 * RequestManager.
 */
public class MsgRequest {
    public MsgRequest() {
    }

    public static void getNoReadMsgCount(int brandId, long userId, final RequestCallback callBack) {
        Map params = new HashMap();
        // REQUEST_ACTION must equal one of the MsgAction constants; otherwise
        // MsgAction.getActionUrl passes it on to ApiConfig.
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/message/getNoReadMsgCount");
        // Numbers are sent as decimal strings, e.g. brandId 3 becomes "3" and userId 1024 becomes
        // "1024".
        params.put("brandId", "" + brandId);
        params.put("userId", "" + userId);
        // Transport errors reach failed(Object) with the VolleyError; failures reported by the
        // server reach failed(int, String).
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int byteTime, String msg){
                super.success(obj, code, byteTime, msg);
                // Only a response with both codes 0 counts as success; otherwise the third
                // argument, not code, becomes the failure code. E.g. code 0 with 5 gives failed(5,
                // msg), and code 1 with 0 gives failed(0, msg).
                if(code == 0 && byteTime == 0) {
                    callBack.success(obj);
                } else {
                    callBack.failed(byteTime, msg);
                }

            }

            public void error(int errCode, String msg){
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
            }
        });
        req.setResponseDataType(2);
        // The anonymous TypeToken subclass keeps the type argument at runtime, so the body is read
        // as the unread counts per sender that the homework tab adds up.
        req.setResponseType((new TypeToken<List<MessageCount>>() {
        }).getType());
        RequestManager.getInstance().addRequest(req);
    }

    public static void getMessageList(int brandId, long userId, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/message/getMsgList");
        params.put("brandId", "" + brandId);
        params.put("userId", "" + userId);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int byteTime, String msg) {
                super.success(obj, code, byteTime, msg);
                if(code == 0 && byteTime == 0) {
                    callBack.success(obj);
                } else {
                    callBack.failed(byteTime, msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
            }
        });
        req.setResponseDataType(2);
        // Read as List<MessageInfo>; MsgDao casts this list and caches it on success.
        req.setResponseType((new TypeToken<List<MessageInfo>>() {
        }).getType());
        RequestManager.getInstance().addRequest(req);
    }

    /**
     * page and pageSize are sent as given; no range is checked here.
     */
    public static void getMsgsBySenderId(int brandId, long userId, int senderId, int page, int pageSize, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/message/getMsgsBySenderId");
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("senderId", "" + senderId);
        params.put("userId", "" + userId);
        params.put("brandId", "" + brandId);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
                CWLog.e("TAT", "volleyError=" + volleyError.getMessage());
            }
        }, new BaseRequest.ResponseCallback() {
            // Same rule as the other requests: both codes must be 0, and subCode is the failure
            // code otherwise.
            public void success(Object obj, int code, int subCode, String msg) {
                super.success(obj, code, subCode, msg);
                if(code == 0 && subCode == 0) {
                    callBack.success(obj);
                    // Logged after the callback, so an exception thrown inside the callback skips
                    // this log line.
                    CWLog.e("TAT", "obj=" + obj);
                } else {
                    callBack.failed(subCode, msg);
                    CWLog.e("TAT", "error-else-msg=" + msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
                CWLog.e("TAT", "error msg=" + msg);
            }
        });
        req.setResponseDataType(2);
        req.setResponseType((new TypeToken<List<MessageInfo>>() {
        }).getType());
        RequestManager.getInstance().addRequest(req);
    }

    public static void setUserPushId(int brandId, long userId, String tagno, int ptypeId, String pushId, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/service/setuserpushId");
        params.put("ptypeId", "" + ptypeId);
        // pushId and tagno are put as given, while the numeric fields are turned into strings.
        params.put("pushId", pushId);
        params.put("userId", "" + userId);
        params.put("brandId", "" + brandId);
        params.put("tagno", tagno);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int subCode, String msg) {
                super.success(obj, code, subCode, msg);
                if(code == 0 && subCode == 0) {
                    callBack.success(obj);
                    CWLog.e("TAT", "【setPushId】 success!");
                } else {
                    callBack.failed(subCode, msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
                CWLog.e("TAT", "【setPushId】 error msg=" + msg);
            }
        });
        req.setResponseDataType(2);
        // Parsed into a single PushInfo object rather than a list.
        req.setResponseClazz(PushInfo.class);
        RequestManager.getInstance().addRequest(req);
    }

    public static void setMsgStateRead(long userId, String msgIds, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/message/setRead");
        // msgIds is sent as one string; joining several ids is left to the caller.
        params.put("msgIds", msgIds);
        params.put("userId", "" + userId);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
                CWLog.e("TAT", "volleyError=" + volleyError.getMessage());
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int subCode, String msg) {
                super.success(obj, code, subCode, msg);
                if(code == 0 && subCode == 0) {
                    callBack.success(obj);
                    CWLog.e("TAT", "obj=" + obj);
                } else {
                    callBack.failed(subCode, msg);
                    CWLog.e("TAT", "error-else-msg=" + msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
                CWLog.e("TAT", "error msg=" + msg);
            }
        });
        // No response type or class is set here, unlike the other requests.
        req.setResponseDataType(2);
        RequestManager.getInstance().addRequest(req);
    }

    public static void getUserWorkDetail(String workId, long userId, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/epaperwork/getUserWorkDetail");
        params.put("workId", workId);
        params.put("userId", "" + userId);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int subCode, String msg) {
                super.success(obj, code, subCode, msg);
                if(code == 0 && subCode == 0) {
                    callBack.success(obj);
                } else {
                    callBack.failed(subCode, msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
            }
        });
        req.setResponseDataType(2);
        // Parsed into a single MyWork object.
        req.setResponseClazz(MyWork.class);
        RequestManager.getInstance().addRequest(req);
    }

    public static void getDoWorkInfoFromNet(String doWorkId, final RequestCallback callBack) {
        Map params = new HashMap();
        params.put("REQUEST_MODULES", MsgAction.class.getName());
        params.put("REQUEST_ACTION", "http://eapi.service.example/v5/epaperwork/getDoWorkInfo");
        // doWorkId is the only parameter; no userId or brandId is sent.
        params.put("doWorkId", doWorkId);
        HttpRequest req = new HttpRequest(params, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                callBack.failed(volleyError);
                CWLog.e("TAT", "volleyError=" + volleyError.toString());
            }
        }, new BaseRequest.ResponseCallback() {
            public void success(Object obj, int code, int subCode, String msg) {
                super.success(obj, code, subCode, msg);
                if(code == 0 && subCode == 0) {
                    callBack.success(obj);
                } else {
                    callBack.failed(subCode, msg);
                }

            }

            public void error(int errCode, String msg) {
                super.error(errCode, msg);
                callBack.failed(errCode, msg);
            }
        });
        req.setResponseDataType(2);
        // Parsed into a single WorkContents object.
        req.setResponseClazz(WorkContents.class);
        RequestManager.getInstance().addRequest(req);
    }
}
