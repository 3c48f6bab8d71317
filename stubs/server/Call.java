// Part of the backend stand-in (see StubServer): one request as the routes see it.
package server;

import java.util.Map;

/** One request: its parameters (query and form body merged), raw body and the signed-in user. */
final class Call {

	final StubServer server;
	final String method;
	final String path;
	final Map<String, String> params;
	final String body;
	/** The raw body (binary uploads). */
	byte[] bytes;

	Call(StubServer server, String method, String path, Map<String, String> params, String body) {
		this.server = server;
		this.method = method;
		this.path = path;
		this.params = params;
		this.body = body;
	}

	/** The parameter's value, "" when absent. */
	String param(String key) {
		String v = params.get(key);
		return v == null ? "" : v.trim();
	}

	long longParam(String key, long def) {
		try {
			return Long.parseLong(param(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	int intParam(String key, int def) {
		try {
			return Integer.parseInt(param(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The user whose access_token came with the request, or null. */
	StubServer.User userOrNull() {
		StubServer.Token t = server.tokens.get(param("access_token"));
		if (t == null) {
			return null;
		}
		if (t.expiresAt < System.currentTimeMillis()) {
			server.tokens.remove(param("access_token"));
			return null;
		}
		return server.users.get(t.userId);
	}

	/** The signed-in user; a missing, unknown or expired token answers HTTP 401. */
	StubServer.User user() {
		StubServer.User u = userOrNull();
		if (u == null) {
			throw new StubServer.AuthFailure();
		}
		return u;
	}
}
