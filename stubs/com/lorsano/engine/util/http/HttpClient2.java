// Stand-in for the speech SDK's streaming HTTP client (the HTTP route to the scoring server).
package com.lorsano.engine.util.http;

import com.lorsano.engine.util.VoiceBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * One POST per evaluation, sent chunked: headers X-User, X-AppKey, X-Service-Type, X-Request-Id;
 * body = reference text (UTF-8) + '\n' + PCM 16 kHz mono 16-bit little-endian. The reply is the
 * result JSON with status 200, the recording id "a:b:c" in header X-Audio-Id.
 */
public class HttpClient2 {
	public static final String URL_KEY = "url";
	public static final String CODE_KEY = "code";
	public static final String ERROR_KEY = "error";
	public static final String RESULT_KEY = "result";

	private final int connectMs, readMs;
	private final String user, appKey, serviceType, requestId;
	private final InputStream body;
	private HttpURLConnection connection;
	private OutputStream out;
	private VoiceBuffer input;
	private final HashMap<String, Object> resultMap = new HashMap<String, Object>();

	private HttpClient2(int connectMs, int readMs, String user, String appKey, String refText,
			String serviceType, String requestId) throws IOException {
		this.connectMs = connectMs;
		this.readMs = readMs;
		this.user = user;
		this.appKey = appKey;
		this.serviceType = serviceType;
		this.requestId = requestId;
		this.body = new ByteArrayInputStream((refText + "\n").getBytes("UTF-8"));
	}

	public static HttpClient2 create(int connectMs, int readMs, String user, String appKey,
			String refText, String serviceType, String requestId) throws IOException {
		return new HttpClient2(connectMs, readMs, user, appKey, refText, serviceType, requestId);
	}

	public void connect(String url) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(connectMs);
		connection.setReadTimeout(readMs);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setChunkedStreamingMode(4096);
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		connection.setRequestProperty("X-User", String.valueOf(user));
		connection.setRequestProperty("X-AppKey", String.valueOf(appKey));
		connection.setRequestProperty("X-Service-Type", String.valueOf(serviceType));
		connection.setRequestProperty("X-Request-Id", String.valueOf(requestId));
		out = connection.getOutputStream();
	}

	public void setInputBuffer(VoiceBuffer input) {
		this.input = input;
	}

	/** The bytes that go before the voice. */
	public InputStream getBodyStream() {
		return body;
	}

	/** Writes up to len bytes of the pre-voice body; returns the count written. */
	public int writeBody(int len) throws IOException {
		byte[] b = new byte[len];
		int n = body.read(b, 0, len);
		if (n <= 0)
			return 0;
		out.write(b, 0, n);
		return n;
	}

	/** Moves up to buf.length voice bytes from the input buffer to the server; returns the count. */
	public int read(byte[] buf) throws IOException {
		int n = input == null ? -1 : input.read(buf);
		if (n > 0)
			out.write(buf, 0, n);
		return n;
	}

	/** Ends the upload and reads the reply into the result map. */
	public void finish() throws IOException {
		out.close();
		int code = connection.getResponseCode();
		resultMap.put(CODE_KEY, code);
		String audioId = connection.getHeaderField("X-Audio-Id");
		if (audioId != null)
			resultMap.put(URL_KEY, audioId);
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		String text = in == null ? "" : readAll(in);
		resultMap.put(code == 200 ? RESULT_KEY : ERROR_KEY, text);
	}

	public HashMap getResultMap() {
		return resultMap;
	}

	public void close() {
		if (connection != null)
			connection.disconnect();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0)
			bytes.write(b, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}
}
