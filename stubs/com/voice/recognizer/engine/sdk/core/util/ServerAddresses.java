// Stand-in for the speech SDK's scoring server addresses (the vendor's values are not known).
package com.voice.recognizer.engine.sdk.core.util;

import java.net.URI;

/**
 * Addresses come from system properties: speech.server.host (default 127.0.0.1),
 * speech.server.port (private TCP protocol, default 19080) and speech.server.http
 * (default http://host:(port+1)/eval).
 */
public class ServerAddresses {

	public static class Addr {
		public final String host;
		public final int port;

		Addr(String host, int port) {
			this.host = host;
			this.port = port;
		}
	}

	public static Addr getPrivAddress() {
		return new Addr(System.getProperty("speech.server.host", "127.0.0.1"),
				Integer.getInteger("speech.server.port", 19080));
	}

	public static String getHttpHost() {
		Addr priv = getPrivAddress();
		return System.getProperty("speech.server.http", "http://" + priv.host + ":" + (priv.port + 1) + "/eval");
	}

	/** Accepts a URL, "host:port" or a bare host (port 80); null means the configured host. */
	public static Addr parse(String url) {
		if (url == null)
			return new Addr(getPrivAddress().host, 80);
		if (url.contains("://")) {
			URI uri = URI.create(url);
			return new Addr(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort());
		}
		int colon = url.lastIndexOf(':');
		if (colon > 0)
			return new Addr(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1)));
		return new Addr(url, 80);
	}
}
