// Stands in for the speech-scoring service the SDK (com.f.a.a.a.a) talks to: its private TCP protocol
// (frames of RequestPacket / AudioResponse) and its HTTP route (HttpClient2). The score is computed
// from the PCM sent (16 kHz mono 16-bit little-endian) and the reference text.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Two loopback listeners: the private protocol (request types 1 start, 2 audio, 3 end; start
 * entries 1 appKey, 2 user, 3 reference text, 4 service type, 5 request id, 6 device, 7 token) and
 * HTTP POST /eval (reference text, '\n', PCM). Sets speech.server.host/port/http for
 * ServerAddresses.
 */
public class SpeechScoring {

	static final int START = 1, AUDIO = 2, END = 3;
	static final int ENTRY_TEXT = 3, ENTRY_REQUEST_ID = 5, ENTRY_AUDIO_ID = 28;
	/** Start status for a reference text with nothing to score. */
	static final int UNKNOWN_WORD = 57350;

	static final int RATE = 16000;
	/** 20 ms frames; a frame is voiced when its RMS reaches about -36 dBFS. */
	static final int FRAME = RATE / 50;
	static final double VOICED_RMS = 500;
	/** Voiced time expected per syllable of the reference text. */
	static final double SECONDS_PER_SYLLABLE = 0.25;

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final AtomicInteger recordings = new AtomicInteger();

	private final ServerSocket priv;
	private final ServerSocket http;
	private volatile boolean running = true;

	private SpeechScoring() throws IOException {
		priv = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		http = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		accept(priv, false);
		accept(http, true);
	}

	/** Starts both listeners on free loopback ports and points the SDK's addresses at them. */
	public static SpeechScoring start() {
		try {
			SpeechScoring s = new SpeechScoring();
			System.setProperty("speech.server.host", "127.0.0.1");
			System.setProperty("speech.server.port", String.valueOf(s.priv.getLocalPort()));
			System.setProperty("speech.server.http", s.httpUrl());
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("无法启动评测服务", e);
		}
	}

	public void stop() {
		running = false;
		try {
			priv.close();
			http.close();
		} catch (IOException ignored) {
		}
		if (httpUrl().equals(System.getProperty("speech.server.http"))) {
			System.clearProperty("speech.server.host");
			System.clearProperty("speech.server.port");
			System.clearProperty("speech.server.http");
		}
	}

	public String httpUrl() {
		return "http://127.0.0.1:" + http.getLocalPort() + "/eval";
	}

	private void accept(final ServerSocket socket, final boolean isHttp) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					try {
						final Socket s = socket.accept();
						Thread c = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									if (isHttp) {
										serveHttp(s);
									} else {
										servePriv(s);
									}
								} catch (IOException e) {
									// the client went away
								} finally {
									try {
										s.close();
									} catch (IOException ignored) {
									}
								}
							}
						}, "speech-conn");
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						if (running) {
							System.err.println("speech-server: " + e);
						}
					}
				}
			}
		}, isHttp ? "speech-http" : "speech-priv");
		t.setDaemon(true);
		t.start();
	}

	// ---- private protocol ------------------------------------------------------------------------

	/** One evaluation per connection: start, audio frames, end. */
	private static void servePriv(Socket s) throws IOException {
		s.setSoTimeout(60000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		Charset cs = Charset.defaultCharset(); // TextEntry and AudioResponse use it
		String refText = null;
		String audioId = null;
		ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		byte[] head = new byte[12];
		while (true) {
			try {
				in.readFully(head);
			} catch (IOException eof) {
				return;
			}
			int len = readInt(head, 8);
			if (head[0] != 'M' || head[1] != 0x40 || len < 6 || len > 64 * 1024 * 1024) {
				return;
			}
			byte[] rest = new byte[len];
			in.readFully(rest);
			if (rest[len - 2] != '!' || rest[len - 1] != 0x40) {
				return;
			}
			int n = readInt(rest, 0);
			if (n < 0 || 4 + 8L * n > len - 2) {
				return;
			}
			Map<Integer, String> entries = new HashMap<Integer, String>();
			int pos = 4 + 8 * n;
			for (int i = 0; i < n; i++) {
				int textLen = readInt(rest, 4 + 8 * i + 4);
				if (textLen < 0 || pos + textLen > len - 2) {
					return;
				}
				byte[] b = new byte[textLen];
				for (int k = 0; k < textLen; k++) {
					b[k] = (byte) (rest[pos + k] ^ 0x40);
				}
				entries.put((int) rest[4 + 8 * i], new String(b, cs));
				pos += textLen;
			}
			int type = head[4] & 0xff;
			if (type == START) {
				refText = entries.get(ENTRY_TEXT);
				audioId = newAudioId(entries.get(ENTRY_REQUEST_ID));
				pcm.reset();
				if (referenceWords(refText).isEmpty()) {
					respond(out, UNKNOWN_WORD, null, null, cs);
				} else {
					respond(out, 0, audioId, null, cs);
				}
			} else if (type == AUDIO) {
				pcm.write(rest, pos, len - 2 - pos);
			} else if (type == END) {
				if (referenceWords(refText).isEmpty()) {
					respond(out, UNKNOWN_WORD, null, null, cs);
				} else {
					respond(out, 0, null, evaluate(pcm.toByteArray(), refText), cs);
				}
			}
		}
	}

	/** [status][length] then [m][m entry headers][m texts ^0x40][trailing text ^0x01]. */
	private static void respond(OutputStream out, int status, String audioId, String trailing, Charset cs)
			throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] id = audioId == null ? null : audioId.getBytes(cs);
		writeInt(body, id == null ? 0 : 1);
		if (id != null) {
			body.write(ENTRY_AUDIO_ID);
			body.write(0);
			body.write(0);
			body.write(0);
			writeInt(body, id.length);
			for (byte b : id) {
				body.write(b ^ 0x40);
			}
		}
		if (trailing != null) {
			for (byte b : trailing.getBytes(cs)) {
				body.write(b ^ 0x01);
			}
		}
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		writeInt(frame, status);
		writeInt(frame, body.size());
		body.writeTo(frame);
		out.write(frame.toByteArray());
		out.flush();
	}

	static int readInt(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >>> 8);
		out.write(v >>> 16);
		out.write(v >>> 24);
	}

	/** Recording id "a:b:c" (AudioResponse.buildAudioUrl uses the parts in reverse). */
	private static String newAudioId(String requestId) {
		String req = requestId == null || requestId.isEmpty() ? "0" : requestId.replace(":", "");
		return "speech:" + recordings.incrementAndGet() + ":" + req;
	}

	// ---- HTTP route --------------------------------------------------------------------------------

	/** POST /eval, body = reference text (UTF-8), '\n', PCM; chunked or with a Content-Length. */
	private static void serveHttp(Socket s) throws IOException {
		s.setSoTimeout(60000);
		InputStream in = s.getInputStream();
		String requestLine = readLine(in);
		if (requestLine == null) {
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		String line;
		while ((line = readLine(in)) != null && !line.isEmpty()) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			while (true) {
				String size = readLine(in);
				if (size == null) {
					throw new IOException("truncated chunk");
				}
				int semi = size.indexOf(';');
				int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
				if (n == 0) {
					while ((line = readLine(in)) != null && !line.isEmpty()) {
						// trailers
					}
					break;
				}
				copy(in, body, n);
				readLine(in);
			}
		} else if (headers.containsKey("content-length")) {
			copy(in, body, Integer.parseInt(headers.get("content-length")));
		}
		String[] parts = requestLine.split(" ");
		String path = parts.length > 1 ? parts[1] : "";
		int status;
		String answer;
		String audioId = null;
		byte[] b = body.toByteArray();
		int nl = 0;
		while (nl < b.length && b[nl] != '\n') {
			nl++;
		}
		String refText = new String(b, 0, nl, StandardCharsets.UTF_8);
		if (!"POST".equals(parts[0]) || !path.startsWith("/eval")) {
			status = 404;
			answer = "not found";
		} else if (referenceWords(refText).isEmpty()) {
			status = 501;
			answer = "unknown word";
		} else {
			byte[] pcm = new byte[Math.max(0, b.length - nl - 1)];
			System.arraycopy(b, Math.min(b.length, nl + 1), pcm, 0, pcm.length);
			status = 200;
			answer = evaluate(pcm, refText);
			audioId = newAudioId(headers.get("x-request-id"));
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 501 ? " Not Implemented" : " Not Found")
				+ "\r\nContent-Type: " + (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8"
				+ (audioId != null ? "\r\nX-Audio-Id: " + audioId : "")
				+ "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
		OutputStream out = s.getOutputStream();
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
	}

	private static void copy(InputStream in, ByteArrayOutputStream to, int n) throws IOException {
		byte[] buf = new byte[8192];
		while (n > 0) {
			int r = in.read(buf, 0, Math.min(n, buf.length));
			if (r < 0) {
				throw new IOException("truncated body");
			}
			to.write(buf, 0, r);
			n -= r;
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A WAV file (16 kHz mono 16-bit) of a 440 Hz tone lasting the given seconds. */
	static byte[] wav(double seconds) {
		int n = (int) (RATE * seconds);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write('R'); out.write('I'); out.write('F'); out.write('F');
		writeInt(out, 36 + 2 * n);
		for (char ch : "WAVEfmt ".toCharArray()) {
			out.write(ch);
		}
		writeInt(out, 16);
		writeInt(out, 1 | 1 << 16); // PCM, mono
		writeInt(out, RATE);
		writeInt(out, RATE * 2);
		writeInt(out, 2 | 16 << 16); // block align, bits
		out.write('d'); out.write('a'); out.write('t'); out.write('a');
		writeInt(out, 2 * n);
		for (int i = 0; i < n; i++) {
			int v = (int) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE));
			out.write(v);
			out.write(v >> 8);
		}
		return out.toByteArray();
	}

	// ---- scoring -----------------------------------------------------------------------------------

	/**
	 * The words to be read: whitespace-separated tokens trimmed of punctuation, each Chinese
	 * character a word of its own. Of a JSGF grammar only the first alternative of its last rule.
	 */
	static List<String> referenceWords(String refText) {
		List<String> words = new ArrayList<String>();
		String text = sampleOf(refText);
		for (String token : text.split("\\s+")) {
			int a = 0, z = token.length();
			while (a < z && !Character.isLetterOrDigit(token.charAt(a))) {
				a++;
			}
			while (z > a && !Character.isLetterOrDigit(token.charAt(z - 1))) {
				z--;
			}
			token = token.substring(a, z);
			if (token.isEmpty()) {
				continue;
			}
			if (hasHan(token)) {
				for (int i = 0; i < token.length(); i++) {
					if (Character.isLetterOrDigit(token.charAt(i))) {
						words.add(String.valueOf(token.charAt(i)));
					}
				}
			} else {
				words.add(token);
			}
		}
		return words;
	}

	/** The text the words come from (the "sample" of the result). */
	static String sampleOf(String refText) {
		if (refText == null) {
			return "";
		}
		if (refText.contains("#JSGF")) {
			int eq = refText.lastIndexOf('=');
			int end = refText.indexOf(';', eq + 1);
			String rule = eq < 0 ? "" : refText.substring(eq + 1, end < 0 ? refText.length() : end);
			return rule.split("\\|")[0].replaceAll("[()\\[\\]<>{}]", " ").trim();
		}
		return refText.trim();
	}

	private static boolean hasHan(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}

	/** Vowel groups of a Latin word (at least 1); a Chinese character or a digit is one. */
	static int syllables(String word) {
		int n = 0;
		boolean inVowel = false;
		for (int i = 0; i < word.length(); i++) {
			boolean v = "aeiouyAEIOUY".indexOf(word.charAt(i)) >= 0;
			if (v && !inVowel) {
				n++;
			}
			inVowel = v;
		}
		if (n > 1 && word.endsWith("e") && !word.endsWith("le")) {
			n--;
		}
		return Math.max(1, n);
	}

	/**
	 * The result JSON for a recording. Frames of 20 ms are voiced when loud enough. Duration fit =
	 * sqrt(min(r, 1/r)) with r = voiced time / expected time (0.25 s per syllable of the reference;
	 * without a reference 60% of the recording, at least 1 s). Loudness (mean RMS of voiced frames,
	 * -40..-20 dBFS -> 0..1) weighs 40%: score = 100 * fit * (0.6 + 0.4 * loudness). Each word gets
	 * a slice of the recording from the first voiced frame on, sized by its syllables; its score
	 * (0-10) is the voiced share of its slice, full at 60%.
	 */
	static String evaluate(byte[] pcm, String refText) {
		int frames = pcm.length / 2 / FRAME;
		boolean[] voiced = new boolean[frames];
		int voicedCount = 0, first = -1, last = -1;
		double rmsSum = 0;
		for (int f = 0; f < frames; f++) {
			double sum = 0;
			for (int i = 0; i < FRAME; i++) {
				int p = (f * FRAME + i) * 2;
				double x = (short) ((pcm[p] & 0xff) | (pcm[p + 1] << 8));
				sum += x * x;
			}
			double rms = Math.sqrt(sum / FRAME);
			if (rms >= VOICED_RMS) {
				voiced[f] = true;
				voicedCount++;
				rmsSum += rms;
				if (first < 0) {
					first = f;
				}
				last = f;
			}
		}
		List<String> words = referenceWords(refText);
		int[] syl = new int[words.size()];
		int totalSyl = 0;
		for (int i = 0; i < syl.length; i++) {
			syl[i] = syllables(words.get(i));
			totalSyl += syl[i];
		}
		double seconds = frames / 50.0;
		double expected = totalSyl > 0 ? totalSyl * SECONDS_PER_SYLLABLE : Math.max(1.0, 0.6 * seconds);
		double r = voicedCount / 50.0 / expected;
		double fit = r <= 0 ? 0 : Math.sqrt(Math.min(r, 1 / r));
		double loud = 0;
		if (voicedCount > 0) {
			double db = 20 * Math.log10(rmsSum / voicedCount / 32768.0);
			loud = Math.max(0, Math.min(1, (db + 40) / 20));
		}
		int score = (int) Math.round(100 * fit * (0.6 + 0.4 * loud));

		List<Map<String, Object>> wordList = new ArrayList<Map<String, Object>>();
		StringBuilder usertext = new StringBuilder();
		int span = first < 0 ? 0 : Math.min(frames - first, Math.max(last + 1 - first, (int) Math.round(expected * 50)));
		int from = Math.max(first, 0), done = 0;
		for (int i = 0; i < syl.length; i++) {
			done += syl[i];
			int to = first < 0 ? 0 : first + (int) ((long) span * done / totalSyl);
			int v = 0;
			for (int f = from; f < to; f++) {
				if (voiced[f]) {
					v++;
				}
			}
			int ws = to > from ? (int) Math.min(10, Math.round(10.0 * v / (to - from) / 0.6)) : 0;
			from = to;
			Map<String, Object> w = new LinkedHashMap<String, Object>();
			w.put("text", words.get(i));
			w.put("type", 2);
			w.put("score", ws);
			wordList.add(w);
			if (ws >= 6) {
				usertext.append(usertext.length() > 0 && !hasHan(words.get(i)) ? " " : "").append(words.get(i));
			}
		}
		Map<String, Object> line = new LinkedHashMap<String, Object>();
		line.put("sample", sampleOf(refText));
		line.put("usertext", usertext.toString());
		line.put("score", score);
		line.put("words", wordList);
		List<Object> lines = new ArrayList<Object>();
		lines.add(line);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("version", "1");
		result.put("lines", lines);
		return GSON.toJson(result);
	}
}
