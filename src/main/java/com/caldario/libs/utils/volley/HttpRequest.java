/*
 * A Volley string request whose URL comes from BaseRequest.getActionUrl, optionally followed by an
 * authorization string from HttpHelper. The map-based constructors build the URL before the
 * superclass sees it, so the reserved keys are already gone when params is stored for a POST body.
 * parseNetworkResponse decodes the body, first ungzipping it when the headers say so.
 * deliverResponse then either runs a SAX parse into the XmlHandler, or copies the target class and
 * type onto the callback and lets it parse the JSON. Set the data type, class, type or XML handler
 * before the request is queued.
 */
package com.caldario.libs.utils.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;

import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * 应用的 Volley 请求。地址由注册的 CWAction 给出：GET 为 地址 + 授权串 + 参数，
 * POST 时参数放在请求体中。返回数据交给 ResponseCallback。
 */
public class HttpRequest extends BaseRequest {

	/**
	 * Only this value of responseDataType selects XML; any other value, including the default 0,
	 * means JSON.
	 */
	private static final int DATA_TYPE_XML = 4;

	private final ResponseCallback responseCallback;
	private Map<String, String> params;
	private int responseDataType;
	private Class<?> responseClazz;
	private Type responseType;
	private XmlHandler xmlHandler;

	public HttpRequest(Map<String, String> params, ErrorListener errorListener, ResponseCallback responseCallback) {
		this(true, params, errorListener, responseCallback);
	}

	public HttpRequest(boolean withVerify, Map<String, String> params, ErrorListener errorListener,
			ResponseCallback responseCallback) {
		// buildUrl runs before params is stored and strips the reserved keys from the same map, so
		// the stored params no longer contain them.
		this(Method.GET, buildUrl(Method.GET, withVerify, params), errorListener, responseCallback);
		this.params = params;
	}

	public HttpRequest(int method, Map<String, String> params, ErrorListener errorListener,
			ResponseCallback responseCallback) {
		// Unlike the boolean form, this constructor always adds the authorization string.
		this(method, buildUrl(method, true, params), errorListener, responseCallback);
		this.params = params;
	}

	public HttpRequest(String url, ErrorListener errorListener, ResponseCallback responseCallback) {
		// The URL-only constructors leave params null, so getParams returns null and no form body
		// is sent.
		this(Method.GET, url, errorListener, responseCallback);
	}

	public HttpRequest(int method, String url, ErrorListener errorListener, ResponseCallback responseCallback) {
		super(method, url, errorListener);
		this.responseCallback = responseCallback;
	}

	/**
	 * 地址 + 授权串；GET 时再接上参数（不编码）。
	 */
	private static String buildUrl(int method, boolean withVerify, Map<String, String> params) {
		String url = getActionUrl(params);
		if (withVerify) {
			// The string is appended before the query step, so the '?' check below also sees
			// whatever it adds.
			url += HttpHelper.getVerifyStr(getVerifyInfo());
		}
		if (method != Method.GET) {
			return url;
		}
		// A '?' is added only when none exists: "a/b" becomes "a/b?", and concatUrl then appends
		// the params.
		if (!url.contains("?")) {
			url += "?";
		}
		return HttpHelper.concatUrl(params, url);
	}

	public void setResponseDataType(int responseDataType) {
		this.responseDataType = responseDataType;
	}

	public void setResponseClazz(Class<?> responseClazz) {
		this.responseClazz = responseClazz;
	}

	public void setResponseType(Type responseType) {
		this.responseType = responseType;
	}

	public void setXmlHandler(XmlHandler xmlHandler) {
		this.xmlHandler = xmlHandler;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley form-encodes this map into the body for POST; for GET the values are already in
		// the URL.
		return params;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		// A gzip body is decompressed before charset decoding, because decoding compressed bytes
		// would give unreadable text.
		if (HttpHelper.isGZIP(response.headers)) {
			data = HttpHelper.unGZIP(data);
		}
		try {
			// The charset comes from Content-Type and falls back to UTF-8 when none is given.
			String body = new String(data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (responseCallback == null) {
			return;
		}
		// XML mode needs setXmlHandler first; a parse failure goes to error, and on success the
		// same handler object is returned.
		if (responseDataType == DATA_TYPE_XML) {
			try {
				SAXParserFactory.newInstance().newSAXParser()
						.parse(new InputSource(new StringReader(response)), xmlHandler);
			} catch (Exception e) {
				responseCallback.error(ERROR_TYPE_PARSE, "XML解析错误:" + e.getMessage());
				return;
			}
			responseCallback.success(xmlHandler);
			return;
		}
		// These are copied onto the callback just before parsing, so a callback shared by several
		// requests takes the settings of whichever request delivers.
		responseCallback.responseClazz = responseClazz;
		responseCallback.responseType = responseType;
		responseCallback.success(response);
	}
}
