/*
 * Builds and queues the network calls of the me module: registration, login tokens, phone binding
 * and SMS codes, user and school info, classes and their members, study records, reports, wrong
 * questions, passwords and services. Each static method fills a string map with its own parameters
 * plus REQUEST_MODULES, always the MeAction class name, and REQUEST_ACTION, then wraps the map in
 * an HttpRequest with a Volley error listener and a BaseRequest.ResponseCallback and hands it to
 * RequestManager.getInstance(). The call returns at once, and the result arrives later through the
 * supplied RequestCallback. Most callbacks count a response as successful only when running_code
 * and result_code are both 0; getUserInfoBase and getSchoolInfo pass data on without that check,
 * and getUserToken and getListenWorkCorrect parse the raw response string themselves. The class
 * keeps no state of its own, and only getUserInfoBase and updateUserInfo read the shared
 * EApplication.userId.
 */
package com.caldario.epaper.modules.me.dao;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.LoginTokenInfo;
import com.caldario.epaper.bean.MCToken;
import com.caldario.epaper.bean.NewRegistUser;
import com.caldario.epaper.modules.me.bean.BindInfo;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.ExperimentService;
import com.caldario.epaper.modules.me.bean.DoWorkReport;
import com.caldario.epaper.modules.me.bean.NewUserInfo;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.ServicePriceInfo;
import com.caldario.epaper.modules.me.bean.ServiceInfo;
import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.epaper.modules.me.bean.ClassMember;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls are independent of each other and share
 * nothing but the RequestManager singleton they all enqueue into.
 */
public class MeRequest {

    /**
     * Registers a new account with the seven form values. Only username is percent-encoded before
     * sending; the others go out as given. password and confirmPassword are both sent and are not
     * compared here. The result is delivered as a NewRegistUser.
     */
    public static void registerUser(String business_id, String mobile, String verify_code, String username, String sex, String password, String confirmPassword, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("business_id", business_id);
        paramsMap.put("mobile", mobile);
        paramsMap.put("verify_code", verify_code);
        // The one-argument URLEncoder.encode uses the platform default charset, so a name such as
        // "a b" is sent as "a+b".
        paramsMap.put("username", URLEncoder.encode(username));
        paramsMap.put("sex", sex);
        paramsMap.put("password", password);
        paramsMap.put("confirmPassword", confirmPassword);

        // These two entries are routing keys, not form fields, and every method in this class sets
        // them the same way: the action constant and the name of the class that defines it.
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_REGIST_USER);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());

        // Volley reports transport-level failures here, such as timeouts, lost connections or HTTP
        // error statuses, and they are passed on as the raw VolleyError.
        HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() { //回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // Both codes must be 0. For example, running_code 0 with result_code 3 reports
                // failed(3, error_msg). A non-zero running_code with result_code 0 reports
                // failed(0, error_msg), because only result_code is forwarded.
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            // This is the second failure path: BaseRequest supplies errCode and the message, and
            // both are forwarded unchanged to the same failed overload used for result codes.
            @Override
            public void error(final int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        // Data type 2 is paired with the NewRegistUser class, which is the form in which data
        // reaches callBack.success.
        request.setResponseDataType(2);
        request.setResponseClazz(NewRegistUser.class);
        // Enqueueing is the last step. The map and both listeners must be complete before add,
        // because nothing here touches the request afterwards.
        RequestManager.getInstance().add(request);

    }

    /**
     * Sends a request whose REQUEST_ACTION is a complete literal URL with its own query string
     * instead of a MeAction constant. Everything else matches registerUser, including the
     * NewRegistUser response class and the double-zero success check.
     */
    public static void test(final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The value is passed through untouched, so any change to it must keep the
        // percent-encoding already present in its query parameters.
        paramsMap.put("REQUEST_ACTION", "http://pay.example/cash/AlipayMobileNotify&service=mobile.securitypay.pay&payment_type=1&_input_charset=utf-8&it_b_pay=30m&sign=D5%2bGH100xa9qlPzfvMDjBq22o1NDY6fzwkvighktUho85WQTGsAB8ScLbRchShLMLBZRd9GI9pMk3%2bw3PKWB%2f8wOkyNPPFZZJbWJPNLY5x2b0I3uoCexjS%2bdqFJQwSq7eCpXAGpuGqYcDAPHEx7qb5sibnsbAZIBlKfoZW6ttw8%3d&sign_type=RSA");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());

        HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() { //回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(final int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(NewRegistUser.class);
        RequestManager.getInstance().add(request);

    }

    /**
     * Requests a login token with the password grant. grant_type, scope and oauth_version are
     * fixed values. termType is sent as decimal text, so 5 becomes "5". The password is
     * percent-encoded and the username is not.
     */
    public static void getUserToken(Boolean removeOldMemoryCache, String username, String password, String client_id, String client_secret, int termType, final RequestCallback callBack) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_USER_TOKEN);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("grant_type", "password");
        paramsMap.put("client_secret", client_secret);
        paramsMap.put("username", username);
        // Encoding the password keeps characters such as '&' or '=' from splitting the parameter
        // once it is placed in a query or form body.
        paramsMap.put("password", URLEncoder.encode(password));
        paramsMap.put("client_id", client_id);
        paramsMap.put("scope", "all");
        paramsMap.put("oauth_version", "2.0");
        paramsMap.put("termtype", termType + "");
        // Uses the constructor with a leading false, like the other two token calls. No data type
        // or response class is set, and the callback overrides success(String) to decode the raw
        // body itself, as getListenWorkCorrect also does.
        final HttpRequest request = new HttpRequest(false, paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() {
            // the token endpoint answers with a bare token object, or with an errcode on failure
            @Override
            public void success(String response) {
                try {
                    // A body that is not a JSON object throws JSONException and ends in the catch
                    // below.
                    JSONObject jObj = new JSONObject(response);
                    // Only the presence of errcode decides the branch, not its value. A body of
                    // {"errcode":0} is still reported as a failure with code 0.
                    if (jObj.has("errcode")) {
                        int errcode = jObj.getInt("errcode");
                        if (callBack != null) {
                            // msg is optional; if it is absent, failed receives a null message.
                            String msg = jObj.has("msg") ? jObj.getString("msg") : null;
                            callBack.failed(errcode, msg);
                        }
                    } else {
                        // When errcode is absent, Gson maps the whole body onto MCToken, and any
                        // fields missing from the body are simply left unset on the bean.
                        MCToken token = new Gson().fromJson(response, MCToken.class);
                        // A null callBack drops the token here, and the errcode branch above does
                        // the same.
                        if (callBack != null) {
                            callBack.success(token);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures go through the exception overload of failed, not the
                    // code-and-message overload.
                    callBack.failed(e);
                }
            }

            @Override
            public void error(int errCode, String error) {
                // Failures reported by BaseRequest are forwarded unchanged, the same way as in the
                // typed calls.
                callBack.failed(errCode, error);
            }
        });
        RequestManager.getInstance().add(request);
    }

    /**
     * Looks up a user by mobile number within a brand. The int businessId is sent under the key
     * brandId as text, so 12 becomes "12". The result is a NewUserInfo.
     */
    public static void getUserIdByPhone(final int businessId, String phone, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_USER_ID_BY_PHONE);
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("mobile", phone);

        HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() { //回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // Uses the same double-zero rule as registerUser; a number that matches no user is
                // reported in whatever form the server's result_code takes.
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(final int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(NewUserInfo.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Exchanges code, together with appid and svrtype, for a login token. client_secret is read
     * from ImageDisplayConfig.tempFile and client_id from ImageDisplayConfig.tempDir. termtype is
     * fixed at "5", and scope and oauth_version match getUserToken. The result is a
     * LoginTokenInfo.
     */
    public static void getTokenByCode(String appid, String code, String svrtype, int flag, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("client_secret", ImageDisplayConfig.tempFile);
        paramsMap.put("client_id", ImageDisplayConfig.tempDir);
        paramsMap.put("scope", "all");
        paramsMap.put("oauth_version", "2.0");
        paramsMap.put("termtype", "5");
        paramsMap.put("appid", appid);
        paramsMap.put("code", code);
        paramsMap.put("svrtype", svrtype);
        // flag is optional. A value of 0 leaves the key out entirely, while 3 sends flag="3".
        // Negative values are sent as well, since only 0 is filtered.
        if (flag != 0) {
            paramsMap.put("flag", String.valueOf(flag));
        }
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_TOKEN_BY_CODE);

        // Uses the same leading-false constructor as getUserToken but keeps the typed success
        // path. A reply with both codes 0 therefore reaches callBack.success as a LoginTokenInfo,
        // not as raw text.
        HttpRequest request = new HttpRequest(false, paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() { //回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(final int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(LoginTokenInfo.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Trades an openid and the tokens already issued with it for a login token. It uses the same
     * fixed client, scope, oauth_version and termtype fields as getTokenByCode and returns the
     * same LoginTokenInfo type, so one success handler can serve both paths.
     */
    public static void getTokenByOpenId(String appid, String openId, String access_token, String expires_in, String refresh_token, String svrtype, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("client_secret", ImageDisplayConfig.tempFile);
        paramsMap.put("client_id", ImageDisplayConfig.tempDir);
        paramsMap.put("scope", "all");
        paramsMap.put("oauth_version", "2.0");
        paramsMap.put("termtype", "5");
        // appid, openid, access_token and expires_in are put unconditionally, including when they
        // are null. expires_in is taken as a String, so the caller decides its text form.
        paramsMap.put("appid", appid);
        paramsMap.put("openid", openId);
        paramsMap.put("access_token", access_token);
        paramsMap.put("expires_in", expires_in);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves refresh_token out of
        // the map. The svrtype check below follows the same rule.
        if (!TextUtils.isEmpty(refresh_token))
            paramsMap.put("refresh_token", refresh_token);
        if (!TextUtils.isEmpty(svrtype))
            paramsMap.put("svrtype", svrtype);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_TOKEN_BY_OPENID);

        HttpRequest request = new HttpRequest(false, paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }
        }, new BaseRequest.ResponseCallback() { //回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(final int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(LoginTokenInfo.class);
        RequestManager.getInstance().add(request);
    }


    /**
     * Fetches the phone-binding state of userId under businessId. Both values arrive as strings
     * and go out unchanged under business_id and userId. The reply is a BindInfo, the same type
     * BindPhone returns.
     */
    public static void getBindInfo(String businessId, String userId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.GET_BIND_PHONE_INFO);
        paramsMap.put("business_id", businessId);
        paramsMap.put("userId", userId);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {//回调成功
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(BindInfo.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Loads the current user's base info. The action depends on EApplication.userId: 0 selects the
     * CALDARIO variant, and any other value selects the plain one.
     */
    public static void getUserInfoBase(final RequestCallback callBack) {
        // EApplication.userId is read at call time, so whatever value it holds when this runs
        // decides which action is queued. A later change does not affect a request that is already
        // queued.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        if (EApplication.userId == 0) {
            paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_USER_INFO_BASE_CALDARIO);

        } else {
            paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_USER_INFO_BASE);
        }

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // success is forwarded for any running_code and result_code here, so a response
                // with non-zero codes still reaches callBack.success. Failure reaches the caller
                // only through the two error paths.
                callBack.success(data);
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // The typed result is UserInfoBase.
        request.setResponseClazz(UserInfoBase.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches school details with no parameters beyond the routing pair. Like getUserInfoBase, it
     * forwards success without checking either code.
     */
    public static void getSchoolInfo(final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_SCHOOL_INFO);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                callBack.success(data);
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // A TypeToken subclass is needed because a class literal cannot name List<SchoolDetail>;
        // the anonymous subclass keeps the element type for Gson.
        request.setResponseType(new TypeToken<List<SchoolDetail>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Loads one page of the study record. All four ints are sent as decimal text, so brandId 3,
     * isOnline 1, page 2 and pageSize 20 produce "3", "1", "2" and "20". No range check is made
     * here, so 0 or negative values are sent as they are.
     */
    public static void getMyStudyRecord(int brandId, int isOnline, int page, int pageSize, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_MY_STUDY_RECORD);
        paramsMap.put("brandId", brandId + "");
        paramsMap.put("isOnline", isOnline + "");
        paramsMap.put("page", page + "");
        paramsMap.put("pageSize", pageSize + "");

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // A plain BasePaging.class would lose the Answer type argument to erasure. The TypeToken
        // keeps it, so the page items arrive as Answer objects.
        request.setResponseType(new TypeToken<BasePaging<Answer>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches the correction of one listening homework. The key is doworkId with a lower-case w,
     * while getMyWrongQuestion sends doWorkId. The response is parsed by hand, and
     * callBack.success receives the data field as a String, not as a bean.
     */
    public static void getListenWorkCorrect(String doWorkId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_LISTEN_WORK_CORRECT);
        paramsMap.put("doworkId", doWorkId);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {


            // No data type or response type is set on this request, and this override receives the
            // raw body text.
            @Override
            public void success(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Both ret and errcode are required. getInt throws JSONException if either is
                    // missing or is not a number, which lands in the catch.
                    int ret = jObj.getInt("ret");
                    int errcode = jObj.getInt("errcode");
                    if (ret == 0 && errcode == 0) {
                        // getString returns the text form of data, so a nested object or array
                        // reaches the caller as its JSON string, still to be parsed.
                        String data = jObj.getString("data");
                        callBack.success(data);
                    } else {
                        // On failure, the whole raw body is passed as the message instead of a
                        // message field. For example, ret 0 with errcode 5 gives failed(5, body).
                        callBack.failed(errcode, response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse problem maps to code -1 with an empty message, so callers can tell
                    // it apart from server errcodes only by that -1.
                    callBack.failed(-1, "");
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches the homework report for the given modules. moduleIds is sent as a single string, and
     * the result is a list of DoWorkReport.
     */
    public static void getDoWorkReport(int brandId, String moduleIds, final RequestCallback callBack) {
        // brandId becomes decimal text, and moduleIds is put in as passed, with no splitting or
        // validation, so the caller sets its format.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_DOWORK_REPORT);
        paramsMap.put("brandId", brandId + "");
        paramsMap.put("moduleIds", moduleIds);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    // Both codes must be 0; otherwise the caller receives result_code and
                    // error_msg, and no partial report is delivered.
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // The TypeToken keeps the DoWorkReport element type for the list.
        request.setResponseType(new TypeToken<List<DoWorkReport>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Sends the open-experiment action for userId with serviceTypeId, versionType and num. userId
     * is a long, so its text keeps all its digits, for example 10000000000 becomes "10000000000".
     * The three ints are sent as decimal text. The reply is an ExperimentService.
     */
    public static void openExperiment(long userId, int serviceTypeId, int versionType, int num, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_OPEN_EXPERIMENT);
        paramsMap.put("userId", userId + "");
        paramsMap.put("serviceTypeId", serviceTypeId + "");
        paramsMap.put("versionType", versionType + "");
        paramsMap.put("num", num + "");

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // Uses the double-zero rule. A refusal from the server, for example because of a
                // limit on num, can only reach the caller as result_code and error_msg.
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(ExperimentService.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Queries the service state of uIds for one serviceTypeId within a brand. Although the key
     * name is plural, a single long is sent, so 1001 becomes "1001". The reply is parsed as a
     * List<ServiceInfo>.
     */
    public static void serviceState(int brandId, long uIds, int serviceTypeId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_SERVICE_STATE);
        paramsMap.put("uIds", uIds + "");
        paramsMap.put("serviceTypeId", serviceTypeId + "");
        paramsMap.put("brandId", brandId + "");

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // A list type is requested even though one id is sent, so callers read the entries from
        // the returned list.
        request.setResponseType(new TypeToken<List<ServiceInfo>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }


    /**
     * Updates the avatar. As in getUserInfoBase, userId 0 selects the CALDARIO action.
     */
    public static void updateUserInfo(String avatar, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        if (EApplication.userId == 0) {
            paramsMap.put("REQUEST_ACTION", MeAction.ACTION_POST_UPDATE_USER_INFO_CALDARIO);

        } else {
            paramsMap.put("REQUEST_ACTION", MeAction.ACTION_POST_UPDATE_USER_INFO);
        }

        // avatar is sent as given; this method does no encoding or upload, so the value must
        // already be in the form the server accepts.
        paramsMap.put("avatar", avatar);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        // No response class or type is set, so the request asks for no bean. Callers should treat
        // the success value only as a sign that both codes were 0.
        request.setResponseDataType(2);
        RequestManager.getInstance().add(request);
    }

    /**
     * Joins a class by its apply code. The code goes out under _applyCode, with a leading
     * underscore, whereas getClassInfoByApplyCode sends applyCode. The joined class comes back as
     * a Clazz.
     */
    public static void joinClassByApplyCode(int businessId, String _applyCode, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("_applyCode", _applyCode);
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_JOIN_CLASS);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // A wrong or expired code can only surface as result_code and error_msg from the
                // server, since no local check precedes the request.
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseClazz(Clazz.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Lists the classes of a brand. version is fixed at "3", the same value getClassMembers sends.
     * The reply is a List<Clazz>.
     */
    public static void getClassList(int businessId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("version", "3");
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_CLASS_LIST);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        // The TypeToken keeps Clazz as the element type, so each entry arrives as a Clazz.
        request.setResponseType(new TypeToken<List<Clazz>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Lists the members of one class. classId goes out as _classId, and flag and role are sent as
     * decimal text with no range check, so role 2 becomes "2". version is fixed at "3". The reply
     * is a List<ClassMember>.
     */
    public static void getClassMembers(int businessId, long classId, int flag, int role, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("version", "3");
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("_classId", classId + "");
        paramsMap.put("flag", flag + "");
        paramsMap.put("role", role + "");

        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_CLASS_MEMBERS);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        // The element type is ClassMember, unlike the Clazz lists of getClassList and
        // getClassListByTeacherPhoneNum.
        request.setResponseType(new TypeToken<List<ClassMember>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Lists the classes found for a teacher's mobile number within a brand. The reply is a
     * List<Clazz>, the same shape as getClassList.
     */
    public static void getClassListByTeacherPhoneNum(int businessId, String phone, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("brandId", businessId + "");
        // Concatenating with "" turns a null phone into the four-letter text "null"; the key is
        // still sent.
        paramsMap.put("mobile", phone + "");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_CLASS_LIST_BY_MOBILE);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseType(new TypeToken<List<Clazz>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }

    /**
     * Sends from_Id, to_Id and role to the join-by-id action under the given brand. Both ids are
     * longs sent as decimal text, so 42 becomes "42".
     */
    public static void joinClassById(int businessId, int role, long from_Id, long to_Id, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("from_Id", from_Id + "");
        paramsMap.put("to_Id", to_Id + "");
        paramsMap.put("role", role + "");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_JOIN_CLASS_BY_ID);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    // Uses the double-zero rule. The delivered value is whatever the request type
                    // set just below produces.
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseType(Clazz.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Fetches one class by id. The key here is classId, without the underscore that
     * getClassMembers uses. The result is a single Clazz.
     */
    public static void getClassDetail(int businessId, long classId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("classId", classId + "");
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_CLASS_DETAIL);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        // A single bean is requested through setResponseClazz, unlike the list calls that pass a
        // TypeToken type.
        request.setResponseClazz(Clazz.class);

        RequestManager.getInstance().add(request);
    }

    /**
     * Asks the server to send a verification code to mobile using template_id. business_id, mobile
     * and template_id go out as given. The reply is a Boolean.
     */
    public static void getSmsVerityCode(String tokenId, String business_id, String mobile, String template_id, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_SMS_VERITY_CODE);
        paramsMap.put("business_id", business_id);
        paramsMap.put("mobile", mobile);
        paramsMap.put("template_id", template_id);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // With Boolean as the response class, callBack.success delivers a Boolean object, which
        // callers must unbox.
        request.setResponseClazz(Boolean.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Binds mobile to userId under business_id with verify_code. All four values are sent as
     * given, with no local check of the code. The reply is the BindInfo type that getBindInfo also
     * returns.
     */
    public static void BindPhone(String userId, String business_id, String mobile, String verify_code, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_BIND_PHONE);
        paramsMap.put("userId", userId);
        paramsMap.put("business_id", business_id);
        paramsMap.put("mobile", mobile);
        paramsMap.put("verify_code", verify_code);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // Sharing BindInfo with getBindInfo lets callers refresh the binding view from either
        // reply in the same way.
        request.setResponseClazz(BindInfo.class);
        RequestManager.getInstance().add(request);
    }


    /**
     * Sends the check-code action with business_id, mobile and verify_code. The reply is a
     * Boolean, the same type used by getSmsVerityCode and reSetPSW.
     */
    public static void ValidSmsVerityCode(String tokenId, String business_id, String mobile, String verify_code, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_CHECK_SMS_VERITY_CODE);
        paramsMap.put("business_id", business_id);
        paramsMap.put("mobile", mobile);
        paramsMap.put("verify_code", verify_code);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    // A server refusal arrives through failed with result_code, not as a Boolean
                    // false; callers should be ready for both.
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        request.setResponseClazz(Boolean.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * This sends brandId and the phone as mobile, and reuses the SMS-code action.
     */
    public static void ModifyPhone(int businessId, String phone, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_SMS_VERITY_CODE);
        // The keys differ from getSmsVerityCode: the int businessId goes out as brandId text, and
        // no template_id is sent.
        paramsMap.put("brandId", businessId + "");
        paramsMap.put("mobile", phone);
        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        // The reply is requested as a Clazz.
        request.setResponseClazz(Clazz.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Resets the password from mobile and verify_code. Both password fields go out as given,
     * without the percent-encoding getUserToken applies, and they are not compared here. The reply
     * is a Boolean.
     */
    public static void reSetPSW(String tokenId, String business_id, String mobile, String verify_code, String password, String confirmPassword, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_RESET_PSW);
        paramsMap.put("business_id", business_id);
        paramsMap.put("mobile", mobile);
        paramsMap.put("verify_code", verify_code);
        paramsMap.put("password", password);
        paramsMap.put("confirmPassword", confirmPassword);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    // Both codes must be 0; a rejected verify_code is therefore reported through
                    // failed with the server's result_code and error_msg.
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseClazz(Boolean.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Looks up class info from an apply code within a brand. _cId is sent as "0" on every call, so
     * applyCode is the only caller-supplied key besides brandId. The result is a single Clazz.
     */
    public static void getClassInfoByApplyCode(int businessId, String _applyCode, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_CLASS_INFO);
        paramsMap.put("brandId", businessId + "");
        // The fixed "0" keeps the _cId key present in every request of this method.
        paramsMap.put("_cId", "0");
        paramsMap.put("applyCode", _applyCode);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseClazz(Clazz.class);
        RequestManager.getInstance().add(request);
    }


    /**
     * Fetches the wrong questions of one homework, keyed doWorkId with a capital W. The reply is a
     * List<WrongQuestion>.
     */
    public static void getMyWrongQuestion(String doWorkId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("doWorkId", doWorkId);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_WRONG_QUESTON);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // The TypeToken keeps WrongQuestion as the element type, so each item arrives already
        // mapped.
        request.setResponseType(new TypeToken<List<WrongQuestion>>() {
        }.getType());
        RequestManager.getInstance().add(request);


    }

    /**
     * Sends pwd to the verify action without encoding it and types the reply as Integer, so
     * success delivers a number rather than a Boolean.
     */
    public static void verifyPossword(String pwd, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pwd", pwd);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_VERIFY_PWD);

        final HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        // An Integer class means callBack.success receives a boxed number whose meaning the server
        // defines.
        request.setResponseClazz(Integer.class);
        RequestManager.getInstance().add(request);
    }

    /**
     * Changes the password from oldPwd to newPwd. Neither value is encoded here. The reply is an
     * Integer, like the reply of verifyPossword.
     */
    public static void modifyPossword(String oldPwd, String newPwd, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("oldPwd", oldPwd);
        paramsMap.put("newPwd", newPwd);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_MODIFY_PWD);

        // This is the only request in the class built with an explicit Request.Method.POST; all
        // the others use constructors without a method argument.
        final HttpRequest request = new HttpRequest(Request.Method.POST, paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);

            }
        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }

        });
        request.setResponseDataType(2);
        request.setResponseClazz(Integer.class);
        RequestManager.getInstance().add(request);
    }


    /**
     * Lists services for brandId and serviceId, both sent as decimal text, so serviceId 0 becomes
     * "0". The reply is a List<Service>.
     */
    public static void getServices(int brandId, int serviceId, final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("REQUEST_ACTION", MeAction.ACTION_GET_SERVICE_LIST);
        paramsMap.put("brandId", brandId + "");
        paramsMap.put("serviceId", serviceId + "");

        HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }

        }, new BaseRequest.ResponseCallback() {

            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // The TypeToken keeps Service as the element type of the returned list.
        request.setResponseType(new TypeToken<List<Service>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }


    /**
     * Fetches prices for a service type and version under the action constant
     * GET_GET_SERVICE_PIRCE. String.valueOf gives the same text as the + "" used elsewhere, so 7
     * becomes "7". The reply is a List<ServicePriceInfo>.
     */
    public static void getServicePirce(int sTypeId, int versionType,final RequestCallback callBack) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("REQUEST_ACTION", MeAction.GET_GET_SERVICE_PIRCE);
        paramsMap.put("REQUEST_MODULES", MeAction.class.getName());
        paramsMap.put("sTypeId", String.valueOf(sTypeId));
        paramsMap.put("versionType", String.valueOf(versionType));

        HttpRequest request = new HttpRequest(paramsMap, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.failed(error);
            }

        }, new BaseRequest.ResponseCallback() {
            @Override
            public void success(Object data, int running_code, int result_code, String error_msg) {
                // Uses the double-zero rule; an empty price list with both codes 0 still counts as
                // success.
                if (running_code == 0 && result_code == 0) {
                    callBack.success(data);
                } else {
                    callBack.failed(result_code, error_msg);
                }
            }

            @Override
            public void error(int errCode, String error) {
                callBack.failed(errCode, error);
            }
        });
        request.setResponseDataType(2);
        // The TypeToken keeps ServicePriceInfo as the element type for Gson.
        request.setResponseType(new TypeToken<List<ServicePriceInfo>>() {
        }.getType());
        RequestManager.getInstance().add(request);
    }


}
