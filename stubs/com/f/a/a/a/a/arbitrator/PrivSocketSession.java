// Stand-in for the speech SDK's private-protocol TCP client (frames of RequestPacket / AudioResponse).
package com.f.a.a.a.a.arbitrator;

import android.text.TextUtils;

import com.f.a.a.a.a.protocol.AudioResponse;
import com.f.a.a.a.a.protocol.RequestPacket;
import com.f.a.a.a.a.protocol.TextEntry;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;
import com.voice.recognizer.engine.sdk.core.util.VoiceSource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.HashSet;
import java.util.Set;

import lib.fsm.core.base.StateContext;

/**
 * One evaluation over a non-blocking socket. Requests: type 1 start (text entries 1 appKey,
 * 2 user, 3 reference text, 4 service type, 5 request id, 6 device, 7 token), type 2 audio
 * (payload PCM 16 kHz mono 16-bit LE), type 3 end. Each of start and end gets one response.
 */
class PrivSocketSession extends StateContext {
	static final int START = 1, AUDIO = 2, END = 3;
	static final int START_TIMEOUT_MS = 3000, STOP_TIMEOUT_MS = 10000;

	private final String host;
	private final int port;
	private final SocketChannel channel;
	private volatile String dns;
	private int sentIndex;
	private IOException pendingError;

	private final ByteBuffer header = ByteBuffer.allocate(8);
	private ByteBuffer body;
	private AudioResponse reading;

	private ErrorInfo error;
	private String result;
	private String url;
	private boolean finished;

	PrivSocketSession(String host, int port) throws Exception {
		super("cOnlinePriv");
		this.host = host;
		this.port = port;
		channel = SocketChannel.open();
		channel.configureBlocking(false);
		Thread resolver = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					dns = InetAddress.getByName(PrivSocketSession.this.host).getHostAddress();
				} catch (Exception ignored) {
				}
			}
		}, "dns");
		resolver.start();
	}

	/** The resolved address, null until resolved. */
	String getDns() {
		return dns;
	}

	ErrorInfo connect() {
		try {
			channel.connect(new InetSocketAddress(dns, port));
			return null;
		} catch (Exception e) {
			return new ErrorInfo(ErrorKind.Network, -2, e);
		}
	}

	boolean checkConnected() throws Exception {
		return channel.isConnected() || channel.finishConnect();
	}

	ErrorInfo start(String financeId, String token, String model, String requestId, String appKey,
			String precision, String precu) {
		Set<TextEntry> entries = new HashSet<TextEntry>();
		entries.add(new TextEntry(1, appKey));
		entries.add(new TextEntry(2, TextUtils.isEmpty(model) ? token : model));
		entries.add(new TextEntry(3, precision));
		entries.add(new TextEntry(4, precu));
		entries.add(new TextEntry(5, requestId));
		entries.add(new TextEntry(6, financeId));
		entries.add(new TextEntry(7, token));
		try {
			send(new RequestPacket(START, entries));
			return null;
		} catch (IOException e) {
			return new ErrorInfo(ErrorKind.Network, -3, e);
		}
	}

	ErrorInfo queryStart(AudioResponse response) {
		return readResponse(response);
	}

	/** Sends the audio chunks recorded since the last call. */
	ErrorInfo collectResults() {
		try {
			VoiceBuffer store = VoiceBuffer.instance;
			while (store != null && sentIndex < store.size()) {
				byte[] voice = store.get(sentIndex, VoiceSource.onlinePriv);
				send(new RequestPacket(AUDIO, new HashSet<TextEntry>(), voice, 0, voice.length));
				sentIndex++;
			}
			return null;
		} catch (IOException e) {
			return new ErrorInfo(ErrorKind.Network, -9, e);
		}
	}

	/** All audio is in once the user stopped. */
	boolean isResultReady() {
		return finished;
	}

	/** Tells the server the audio is complete. */
	void flushResults() {
		try {
			send(new RequestPacket(END, new HashSet<TextEntry>()));
		} catch (IOException e) {
			pendingError = e;
		}
	}

	ErrorInfo queryResult(AudioResponse response) {
		if (pendingError != null)
			return new ErrorInfo(ErrorKind.Network, -9, pendingError);
		return readResponse(response);
	}

	boolean isStartTimeout(int elapsedMs) {
		return elapsedMs >= START_TIMEOUT_MS;
	}

	boolean isStopTimeout(int elapsedMs) {
		return elapsedMs >= STOP_TIMEOUT_MS;
	}

	private void send(RequestPacket packet) throws IOException {
		ByteBuffer buf = ByteBuffer.wrap(packet.toBytes());
		while (buf.hasRemaining()) {
			if (channel.write(buf) == 0)
				Thread.yield();
		}
	}

	/**
	 * Reads what has arrived of the next response; when it is complete it is parsed into response
	 * (parsed becomes true). Partial data is kept for the next call.
	 */
	private ErrorInfo readResponse(AudioResponse response) {
		try {
			if (reading == null)
				reading = new AudioResponse();
			if (header.hasRemaining()) {
				if (channel.read(header) < 0)
					throw new IOException("connection closed by server");
				if (header.hasRemaining())
					return null;
				reading.parseHeader(header.array());
				body = ByteBuffer.allocate(reading.length);
			}
			if (channel.read(body) < 0 && body.hasRemaining())
				throw new IOException("connection closed by server");
			if (body.hasRemaining())
				return null;
			response.status = reading.status;
			response.length = reading.length;
			response.parseBody(body.array());
			header.clear();
			body = null;
			reading = null;
			return null;
		} catch (Exception e) {
			return new ErrorInfo(ErrorKind.Network, -4, e);
		}
	}

	void setError(ErrorInfo error) {
		this.error = error;
	}

	ErrorInfo getError() {
		return error;
	}

	void setResult(String result) {
		this.result = result;
	}

	String getResult() {
		return result;
	}

	void setUrl(String url) {
		this.url = url;
	}

	String getUrl() {
		return url;
	}

	void setFinished(boolean finished) {
		this.finished = finished;
	}

	boolean isFinished() {
		return finished;
	}

	void close() {
		try {
			channel.close();
		} catch (IOException ignored) {
		}
	}
}
