/*
 * Base for the app's Volley string requests, holding static state shared by all of them. One part
 * is a map from module name to a CWAction that turns an action name into a URL. The other is the
 * OAuth VerifyInfo, which is either set directly or fetched from a listener. Subclasses put the
 * two reserved keys into the params map and call getActionUrl, which removes them before the
 * params are sent. ResponseCallback turns a JSON envelope into typed data through Gson, and has a
 * separate success path for SAX-parsed XML.
 */
package com.caldario.libs.utils.volley;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xml.sax.helpers.DefaultHandler;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：接口模块注册、授权信息，以及回调和数据类型的定义。
 */
public abstract class BaseRequest extends Request<String> {

	/** 参数中的模块名（注册的 CWAction） */
	static final String REQUEST_MODULES = "REQUEST_MODULES";
	/** 参数中的接口名 */
	static final String REQUEST_ACTION = "REQUEST_ACTION";
	/** 数据解析错误 */
	static final int ERROR_TYPE_PARSE = -1;

	/**
	 * A static HashMap without synchronization; registering the same module name again replaces
	 * the earlier action.
	 */
	private static final Map<String, CWAction> actions = new HashMap<String, CWAction>();
	private static VerifyInfo verifyInfo;
	private static VerifyInfoListener verifyInfoListener;

	public BaseRequest(int method, String url, ErrorListener listener) {
		super(method, url, listener);
	}

	public static void registAction(String moduleName, CWAction action) {
		actions.put(moduleName, action);
	}

	public static void setVerifyInfo(VerifyInfo info) {
		verifyInfo = info;
	}

	/**
	 * 没有设置时向 VerifyInfoListener 取。
	 */
	public static VerifyInfo getVerifyInfo() {
		if (verifyInfo == null && verifyInfoListener != null) {
			// The listener's answer is not stored, so the listener is asked again on every call
			// until setVerifyInfo sets a value.
			return verifyInfoListener.getVerifyInfo();
		}
		return verifyInfo;
	}

	public static void setVerifyInfoListener(VerifyInfoListener listener) {
		verifyInfoListener = listener;
	}

	/**
	 * 取出并移除两个保留参数，返回注册模块给出的地址；模块未注册或返回 null 时就用接口名本身。
	 */
	static String getActionUrl(Map<String, String> params) {
		// remove changes the caller's map so the reserved keys are not sent as parameters; a
		// second call on the same map finds them gone.
		String module = params.remove(REQUEST_MODULES);
		String action = params.remove(REQUEST_ACTION);
		CWAction cwAction = module == null ? null : actions.get(module);
		String url = cwAction == null ? null : cwAction.getActionUrl(action);
		// For example, with no module registered and action "user/login", the URL is "user/login";
		// when the action key is also absent, the result is null.
		return url == null ? action : url;
	}

	/**
	 * 接口地址与模块
	 */
	public interface CWAction {
		String getActionUrl(String action);
	}

	/**
	 * 授权信息的来源
	 */
	public interface VerifyInfoListener {
		VerifyInfo getVerifyInfo();
	}

	/**
	 * XML 数据解析器（SAX）
	 */
	public static abstract class XmlHandler extends DefaultHandler {
	}

	/**
	 * 请求回调。默认的 success(String) 解析 {ret, errcode, msg, data}，再调用
	 * success(Object, int, int, String)。
	 */
	public static abstract class ResponseCallback {

		/**
		 * deliverResponse in HttpRequest sets these just before it calls success(String), so they
		 * hold the settings of the request that delivered most recently.
		 */
		Class<?> responseClazz;
		Type responseType;

		public ResponseCallback() {
		}

		public void success(String response) {
			Object data;
			int ret;
			int errcode;
			String msg;
			try {
				JsonObject json = new JsonParser().parse(response).getAsJsonObject();
				// Both codes are required, while msg and data may be missing.
				if (!json.has("ret") || !json.has("errcode")) {
					error(ERROR_TYPE_PARSE, "数据格式错误");
					return;
				}
				ret = json.get("ret").getAsInt();
				errcode = json.get("errcode").getAsInt();
				JsonElement msgElement = json.get("msg");
				// A missing msg or a JSON null gives null instead of an exception from
				// getAsString.
				msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
				JsonElement dataElement = json.get("data");
				// Data is parsed only when both codes are 0; with ret 0 and errcode 5, the
				// subclass gets null data along with the codes and msg.
				data = ret == 0 && errcode == 0 ? parseData(dataElement) : null;
			} catch (RuntimeException e) {
				error(ERROR_TYPE_PARSE, "数据解析错误:" + e.getMessage());
				return;
			}
			// This call sits outside the try, so an exception from the subclass's own success is
			// not reported as a parse error.
			success(data, ret, errcode, msg);
		}

		/**
		 * data 按 setResponseClazz / setResponseType 转换；都没有设置或要求 String 时给出 JSON 文本。
		 */
		private Object parseData(JsonElement data) {
			if (data == null || data.isJsonNull()) {
				return null;
			}
			// A Type takes precedence over a Class, so generic targets such as a list of Word can
			// be given through a Gson TypeToken.
			if (responseType != null) {
				return new Gson().fromJson(data, responseType);
			}
			if (responseClazz != null && responseClazz != String.class) {
				return new Gson().fromJson(data, responseClazz);
			}
			// For example, data "abc" gives abc without quotes, while an object gives its JSON
			// text.
			return data.isJsonPrimitive() ? data.getAsString() : data.toString();
		}

		/**
		 * Does nothing by default; subclasses override the callbacks they use.
		 */
		public void success(Object data, int ret, int errcode, String msg) {
		}

		public void success(XmlHandler xmlHandler) {
		}

		public void error(int errorType, String msg) {
		}
	}

	/**
	 * OAuth 授权信息，随每个请求附在地址上。
	 */
	public static class VerifyInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * expiresIn, refreshToken and tokenType have setters but no getters here.
		 */
		private String clientId;
		private String accessToken;
		private String openId;
		private String oauthVersion;
		private String scope;
		private String clientIp;
		private int termType;
		private String expiresIn;
		private String refreshToken;
		private String tokenType;

		public String getClientId() {
			return clientId;
		}

		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public String getOpenId() {
			return openId;
		}

		public void setOpenId(String openId) {
			this.openId = openId;
		}

		public String getOauthVersion() {
			return oauthVersion;
		}

		public void setOauthVersion(String oauthVersion) {
			this.oauthVersion = oauthVersion;
		}

		public String getScope() {
			return scope;
		}

		public void setScope(String scope) {
			this.scope = scope;
		}

		public String getClientIp() {
			return clientIp;
		}

		public void setClientIp(String clientIp) {
			this.clientIp = clientIp;
		}

		public int getTermType() {
			return termType;
		}

		public void setTermType(int termType) {
			this.termType = termType;
		}

		public void setExpiresIn(String expiresIn) {
			this.expiresIn = expiresIn;
		}

		public void setRefreshToken(String refreshToken) {
			this.refreshToken = refreshToken;
		}

		public void setTokenType(String tokenType) {
			this.tokenType = tokenType;
		}
	}
}
