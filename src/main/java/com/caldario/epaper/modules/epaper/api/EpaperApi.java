/*
 * Static entry points for the e-paper service. Each method puts its arguments into a parameter map
 * as strings, together with the endpoint, and wraps the caller's RequestCallback in a response
 * callback and an error listener. It then tells the request what type to parse the reply into and
 * queues it on the shared RequestManager. No state is kept between calls, so the methods can be
 * called in any order, and results come back only through the callbacks. Most calls use
 * HttpRequest. Work submission posts its JSON as the body of a TextBodyRequest, and work detail
 * uses PlainHttpRequest.
 */
package com.caldario.epaper.modules.epaper.api;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.caldario.epaper.modules.epaper.bean.UserEpage;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.RequestManager;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class EpaperApi {
	/**
	 * 根据serviceId获取学科对应的产品列表
	 * @param schoolId 学校id
	 * @param serviceId 服务id
	 * @param page 页码
	 * @param pageSize 每页数量
	 */
	public static void queryServicePage(long schoolId, long serviceId, int page, int pageSize, RequestCallback requestCallback) {
		// REQUEST_MODULES and REQUEST_ACTION share the map with the query values: they hold the
		// EpaperUrls class name and the endpoint, which here is an EpaperUrls constant and
		// elsewhere a literal URL.
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.SERVICE_PRODUCTS_URL);
		params.put("schoolId", String.valueOf(schoolId));
		params.put("serviceId", String.valueOf(serviceId));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));
		// Both wrappers hold the same requestCallback: a parsed reply reaches it through the
		// response callback, and a transport failure reaches it through the error listener as the
		// VolleyError itself.
		BaseRequest.ResponseCallback callBack = new ResponseRelay2(requestCallback);
		Response.ErrorListener errorListener = new FailureErrorListener(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// A TypeToken subclass keeps the generic paging type available at run time, which a plain
		// Class cannot, so the parser sees the full generic type.
		request.setResponseType(new EpaperInfoPagingTypeToken().getType());
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 获取个人书架列表
	 * @param brandId 用户id
	 */
	public static void getUserBookcase(int brandId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		// The endpoint is a literal URL rather than an EpaperUrls constant, and the reply parses
		// into a single UserEpage.
		params.put("REQUEST_ACTION", "http://api.example/v5/service/select_epage_user_bookcase");
		params.put("brandId", String.valueOf(brandId));
		BaseRequest.ResponseCallback callBack = new ResponseRelay7(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay7(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		request.setResponseClazz(UserEpage.class);
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 根据serviceId获取学科对应的产品列表
	 * @param brandId 用户id
	 * @param serviceIds 服务id列表
	 * @param pIndex 页码
	 * @param psize 条目数
	 */
	public static void getProductsByServiceIds(int brandId, String serviceIds, int pIndex, int psize, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", "http://api.example/v5/service/get_epage_product_by_serviceIds");
		params.put("brandId", String.valueOf(brandId));
		// serviceIds is stored as given under the key sIds with no conversion, so the caller must
		// format the id list.
		params.put("sIds", serviceIds);
		params.put("pIndex", String.valueOf(pIndex));
		params.put("psize", String.valueOf(psize));
		BaseRequest.ResponseCallback callBack = new ResponseRelay8(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay8(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// This uses the same paging type token as queryServicePage, so both calls give their
		// callbacks the same reply shape.
		request.setResponseType(new EpaperInfoPagingTypeToken().getType());
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 获取章节列表
	 * @param packageId 课程包id
	 * @param cId 章节id
	 */
	public static void getCatalogueWithTag(String packageId, String cId, Object tag, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.CATALOGUES_URL);
		params.put("packageId", packageId);
		params.put("cId", cId);
		// ApiResponseCallback reports success only when code and status are both zero; otherwise
		// it sends status and info to failed.
		BaseRequest.ResponseCallback callBack = new ApiResponseCallback(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay9(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		request.setResponseType(new CatalogueListType().getType());
		// This is the only request in this class queued with a caller-supplied tag.
		RequestManager.getInstance().addRequest(request, tag);
	}
	/**
	 * 获取个人作业列表
	 * @param brandId 用户id
	 * @param page 页码
	 * @param pageSize 每页数量
	 */
	public static void getPagedWorks(int brandId, int page, int pageSize, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.USER_WORKS_URL);
		params.put("brandId", String.valueOf(brandId));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));
		// WorkResponseCallback applies the same rule as ApiResponseCallback: success only when
		// code and status are both zero.
		BaseRequest.ResponseCallback callBack = new WorkResponseCallback(requestCallback);
		Response.ErrorListener errorListener = new WorkErrorListener(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		request.setResponseType(new MyWorkPagingType().getType());
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 获取个人作业分值
	 * @param workIds 作业id列表
	 */
	public static void getWorkScore(String workIds, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.SET_READ_URL);
		// String.valueOf returns a String argument unchanged, but a null workIds becomes the text
		// "null" instead of a null value.
		params.put("workIds", String.valueOf(workIds));
		BaseRequest.ResponseCallback callBack = new ResponseRelay(requestCallback);
		Response.ErrorListener errorListener = new RequestErrorListener(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// The reply is parsed as a single Integer, however many ids workIds holds.
		request.setResponseClazz(Integer.class);
		RequestManager.getInstance().addRequest(request);
	}
	
	/**
	 * 获取报纸扫描后的二维码信息
	 * @param packageId 课程包id
	 * @param cId 章节id
	 * @param requestCallback 请求回调
	 */
	public static void getEpaperQRInfo(String packageId, String cId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.CATALOGUE_INFO_URL);
		params.put("packageId", packageId);
		params.put("cId", cId);
		BaseRequest.ResponseCallback callBack = new ResponseRelay(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// The reply parses into one EpaperQRInfo; packageId and cId go in unconverted, so a null
		// value stays null here.
		request.setResponseClazz(EpaperQRInfo.class);
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 提交作业
	 * @param json 作业json
	 * @param moduleId 模块id，决定提交地址
	 * @param requestCallback 请求回调
	 */
	public static void submitWork(String json, int moduleId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		Log.d("epaper", "#########submitWork json#############"+json);
		// Module ids 123 and 124 post to SUBMIT_WORK_V5_URL; any other id, for example 15, goes to
		// SUBMIT_WORK_URL.
		if(moduleId == 123 || moduleId == 124) {
			params.put("REQUEST_ACTION", EpaperUrls.SUBMIT_WORK_V5_URL);
		} else {
			params.put("REQUEST_ACTION", EpaperUrls.SUBMIT_WORK_URL);
		}
		
		BaseRequest.ResponseCallback callBack = new NullSafeResponseRelay(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay2(requestCallback);
		// The work JSON travels as the POST body of a TextBodyRequest, so the map carries only the
		// two routing keys and no form fields.
		JsonHttpRequest request = new TextBodyRequest(Method.POST, params, errorListener, callBack, json);
		request.setResponseDataType(2);
		request.setResponseClazz(String.class);
		RequestManager.getInstance().addRequest(request);
	}
	
	/**
	 * 根据个人作业id获取作业信息
	 * @param doWorkId 作业id
	 * @param requestCallback 请求回调
	 */
	public static void getWorkDetail(String doWorkId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.COVER_UNIT_TEST_STATUS_URL);
		params.put("doWorkId", doWorkId);
		BaseRequest.ResponseCallback callBack = new ResponseRelay3(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay3(requestCallback);
		// PlainHttpRequest is held in an HttpRequest variable, and its reply is kept as a raw
		// String rather than parsed into a bean.
		HttpRequest request = new PlainHttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		request.setResponseClazz(String.class);
		RequestManager.getInstance().addRequest(request);
	}
	
	/**
	 * 添加产品到个人书架
	 * @param brandId 用户id
	 */
	public static void setUserBookcase(int brandId, String productId, int serviceId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", "http://api.example/v5/service/set_epage_user_bookcase");
		params.put("brandId", String.valueOf(brandId));
		params.put("productId",  productId);
		params.put("serviceId", String.valueOf(serviceId));
		BaseRequest.ResponseCallback callBack = new ResponseRelay4(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay4(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// No response class or type is set for this call, unlike the query methods.
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 从个人书架删除产品
	 * @param brandId 用户id
	 */
	public static void deleteUserBookcase(int brandId, String productId, int serviceId, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", "http://api.example/v5/service/del_epage_user_bookcase");
		params.put("brandId", String.valueOf(brandId));
		params.put("productId",  productId);
		params.put("serviceId", String.valueOf(serviceId));
		BaseRequest.ResponseCallback callBack = new ResponseRelay5(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay5(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// This mirrors setUserBookcase with the delete endpoint, and likewise sets no response
		// type.
		RequestManager.getInstance().addRequest(request);
	}
	/**
	 * 获取个人作业答案
	 * @param doWorkId 个人作业id
	 * @param resultType 结果类型，1为答案，其他为讲解
	 */
	public static void getWorkResult(String doWorkId, int resultType, RequestCallback requestCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", EpaperUrls.class.getName());
		params.put("REQUEST_ACTION", EpaperUrls.WORK_ANSWERS_URL);
		// String.valueOf turns a null doWorkId into the text "null".
		params.put("doWorkId", String.valueOf(doWorkId));
		BaseRequest.ResponseCallback callBack = new ResponseRelay6(requestCallback);
		Response.ErrorListener errorListener = new ErrorRelay6(requestCallback);
		HttpRequest request = new HttpRequest(params, errorListener, callBack);
		request.setResponseDataType(2);
		// resultType 1 selects the work-answers token; any other value, for example 0 or 2,
		// selects the video-explanation token.
		request.setResponseType(resultType == 1 ? new WorkAnswersTypeToken().getType() : new VideoExplainAnswersTypeToken().getType());
		RequestManager.getInstance().addRequest(request);
	}
}
