/*
 * Static helpers for building HTTP GET requests with Apache Commons HttpClient and for reading
 * gzip-compressed response bodies. getGetConnection appends parameters to the URL through
 * concatUrl and applies default and caller headers through initRequest. The default
 * Accept-Encoding asks for gzip, so callers can test response headers with isGZIP and inflate the
 * body with unGZIP. getVerifyStr builds a separate query string from a BaseRequest.VerifyInfo.
 */
package com.caldario.libs.utils.volley;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpHelper {
	public static boolean isGZIP(Map<String, String> headers) {
		// The header name lookup is case-sensitive, while the value comparison ignores case.
		String contentEncoding = headers.get("Content-Encoding");
		return (contentEncoding != null) && contentEncoding.equalsIgnoreCase("GZIP");
	}

	public static byte[] unGZIP(byte[] data) {
		byte[] b = null;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			GZIPInputStream gzip = new GZIPInputStream(bis);
			byte[] buf = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int num = -1;
			// Inflates in 1024-byte chunks until read returns -1. Any exception, such as empty
			// input or data that is not gzip, is printed and null is returned.
			while (true) {
				num = gzip.read(buf, 0, buf.length);
				if (num == -1) {
					break;
				}
				baos.write(buf, 0, num);
			}
			// The bytes are captured before the streams close, so a failure while closing still
			// returns the data.
			b = baos.toByteArray();
			baos.flush();
			baos.close();
			gzip.close();
			bis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return b;
	}

	public static String concatUrl(Map<String, String> params, String url) {
		if ((params == null) || params.isEmpty())
			return url;
		String tempUrl = "";

		StringBuilder tmpUrl = new StringBuilder();
		int i = 0;
		for (Map.Entry entry : params.entrySet()) {
			// Only the first pair of a url ending in "?" skips the "&". In map iteration order,
			// "a?" with {x=1,y=2} gives "a?x=1&y=2", while "a" gives "a&x=1&y=2".
			if ((i != 0) || (!url.endsWith("?"))) {
				tmpUrl.append("&");
			}
			tmpUrl.append((String)entry.getKey()).append("=").append((String)entry.getValue());
			i++;
		}

		tempUrl = url + tmpUrl.toString();

		return tempUrl;
	}

	public static String getVerifyStr(BaseRequest.VerifyInfo verifyInfo) {
		if (verifyInfo != null) {
			StringBuilder verifyQuery = new StringBuilder();
			verifyQuery.append("?client_id=").append(verifyInfo.getClientId()).append("&access_token=").append(verifyInfo.getAccessToken()).append("&openid=").append(verifyInfo.getOpenId()).append("&oauth_version=").append(verifyInfo.getOauthVersion()).append("&scope=").append(verifyInfo.getScope()).append("&clientip=").append(verifyInfo.getClientIp()).append("&termtype=").append(verifyInfo.getTermType());
			return verifyQuery.toString();
		}
		return "";
	}

	public static GetMethod getGetConnection(Map<String, String> params, String url, Map<String, String> headers)
	{
		String tempurl = concatUrl(params, url);
		GetMethod httpGetRequest = null;
		tempurl = "" + tempurl;
		if (tempurl != null) {
			httpGetRequest = new GetMethod(tempurl);
			initRequest(httpGetRequest, headers);
		}
		return httpGetRequest;
	}

	public static void initRequest(HttpMethod connection, Map<String, String> headers)
	{
		connection.addRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		connection.setRequestHeader("Charset", "UTF-8");
		connection.addRequestHeader("User-Agent", new StringBuffer().append("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322;").append(" .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)").toString());

		connection.setRequestHeader("Accept-Encoding", "GZIP, deflate");

		// Caller headers are applied last with setRequestHeader, so they replace defaults that
		// have the same name.
		if (headers != null)
			for (String headerName : headers.keySet()) {
				connection.setRequestHeader(headerName, headers.get(headerName));
			}
	}
}
