// Part of the backend stand-in (see StubServer): the online scoring "sessions" service of the
// listen-and-speak exam (EvaluateApi, SessionConfig: http://edugz.hivoice.cn:8088/sessions/). The
// uploaded recording is scored by SpeechScoring.evaluate against the text of the item whose
// "content_id" the session was created for (found in data.json).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import static server.StubServer.obj;

/**
 * POST /sessions/ -> {"sessionid"}; POST /sessions/{sid}/chunks/{n} (raw audio, a resend replaces
 * chunk n) -> {}; POST /sessions/{sid}/stop -> {"wait-result-estimation":ms}; GET
 * /sessions/{sid}/result -> {"hasResult":true,"result":{"version","lines":[{"score",...}]}}, or a
 * wait estimate before stop. An unknown session answers 404.
 */
final class SessionRoutes {

	static final long WAIT_MS = 300;
	/** Chunks still to be refused (StubServer.failSessionChunks). */
	static final AtomicInteger failChunks = new AtomicInteger();

	private static final class Session {
		final TreeMap<Integer, byte[]> chunks = new TreeMap<Integer, byte[]>();
		String refText;
		JsonObject result;
	}

	private SessionRoutes() {
	}

	static void register(StubServer s) {
		final Map<String, Session> sessions = new HashMap<String, Session>();
		s.route("/sessions", c -> {
			String sid = "s" + c.server.nextId++;
			Session session = new Session();
			JsonObject params = JsonParser.parseString(c.body).getAsJsonObject();
			session.refText = params.has("content-id") ? bodyOf(s.data, params.get("content-id").getAsString()) : null;
			sessions.put(sid, session);
			return obj("sessionid", sid);
		});
		s.route("/sessions/*", c -> {
			String[] parts = c.path.split("/"); // "", "sessions", sid, action[, n]
			Session session = parts.length > 3 ? sessions.get(parts[2]) : null;
			if (session == null) {
				return null;
			}
			if (parts[3].equals("chunks") && parts.length == 5) {
				if (failChunks.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
					return null; // refused: answered 404
				}
				session.chunks.put(Integer.parseInt(parts[4]), c.bytes);
				return obj();
			}
			if (parts[3].equals("stop")) {
				ByteArrayOutputStream audio = new ByteArrayOutputStream();
				for (byte[] chunk : session.chunks.values()) {
					audio.write(chunk, 0, chunk.length);
				}
				session.result = JsonParser.parseString(SpeechScoring.evaluate(pcmOf(audio.toByteArray()), session.refText))
						.getAsJsonObject();
				return obj("wait-result-estimation", WAIT_MS);
			}
			if (parts[3].equals("result")) {
				return session.result == null ? obj("wait-result-estimation", WAIT_MS)
						: obj("hasResult", true, "result", session.result);
			}
			return null;
		});
	}

	/** The "body" beside "content_id" = id anywhere in the data, or null. */
	static String bodyOf(JsonElement e, String id) {
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				String found = bodyOf(x, id);
				if (found != null) {
					return found;
				}
			}
		} else if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			if (o.has("content_id") && o.get("content_id").getAsString().equals(id) && o.has("body")) {
				return o.get("body").getAsString();
			}
			for (Map.Entry<String, JsonElement> x : o.entrySet()) {
				String found = bodyOf(x.getValue(), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The samples of a WAV file (Mp3Recorder writes WAV), or the bytes as they are (raw PCM). */
	static byte[] pcmOf(byte[] audio) {
		if (audio.length < 12 || !new String(audio, 0, 4).equals("RIFF") || !new String(audio, 8, 4).equals("WAVE")) {
			return audio;
		}
		int off = 12;
		while (off + 8 <= audio.length) {
			int size = SpeechScoring.readInt(audio, off + 4);
			if (new String(audio, off, 4).equals("data")) {
				int left = audio.length - off - 8;
				byte[] pcm = new byte[size <= 0 || size > left ? left : size]; // an unfinished header counts 0
				System.arraycopy(audio, off + 8, pcm, 0, pcm.length);
				return pcm;
			}
			off += 8 + Math.max(0, size);
		}
		return new byte[0];
	}
}
