// Stand-in for the speech SDK's audio source: the microphone (AudioRecord) or a given InputStream.
package com.f.a.a.a.a.arbitrator;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.f.a.a.a.a.listener.MessageCallback;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.StopReason;
import com.lorsano.engine.util.ByteIo;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads PCM 16 kHz mono 16-bit in 100 ms chunks on its own thread and hands each chunk to the
 * Arbitrator on the engine thread as exVoiceData; the end of an InputStream gives exVoiceSourceEnd,
 * a failing device exVoiceSourceError.
 */
class AudioSession implements Runnable, MessageCallback {
	static AudioSession instance;

	private static final int RATE = 16000;
	private static final int CHUNK = 3200;

	private final InputStream input;
	private final Handler handler;
	private final Thread thread;
	private volatile boolean running = true;

	AudioSession(OnlineHttpHost host, InputStream input) {
		instance = this;
		this.input = input;
		this.handler = host.createHandler(getClass().getSimpleName(), this);
		thread = new Thread(this, "audio");
		thread.start();
	}

	void handleExternalEvent(AudioExternalEvent event, HashMap<String, Object> args) {
		if (AudioExternalEvent.stop.equals(event))
			running = false;
	}

	void stop() {
		running = false;
		if (Thread.currentThread() != thread) {
			try {
				thread.join(1000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	@Override
	public void run() {
		if (input != null)
			readStream();
		else
			readMicrophone();
	}

	private void readStream() {
		try {
			while (running) {
				byte[] buf = new byte[CHUNK];
				int n = 0, r;
				while (n < CHUNK && (r = input.read(buf, n, CHUNK - n)) > 0)
					n += r;
				if (n > 0)
					post(ArbitratorExternalEvent.exVoiceData, voiceArgs(buf, n, 0));
				if (n < CHUNK) {
					post(ArbitratorExternalEvent.exVoiceSourceEnd, ByteIo.toMap(StopReason.InputStreamEnd, "reason"));
					return;
				}
			}
		} catch (Exception e) {
			post(ArbitratorExternalEvent.exVoiceSourceError, ByteIo.toMap(new ErrorInfo(ErrorKind.Device, -1002, e), "error"));
		}
	}

	private void readMicrophone() {
		AudioRecord record = null;
		try {
			int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK * 2));
			if (record.getState() != AudioRecord.STATE_INITIALIZED)
				throw new IllegalStateException("AudioRecord not initialized");
			record.startRecording();
			while (running) {
				byte[] buf = new byte[CHUNK];
				int n = record.read(buf, 0, CHUNK);
				if (n < 0)
					throw new IllegalStateException("AudioRecord read error " + n);
				if (n > 0)
					post(ArbitratorExternalEvent.exVoiceData, voiceArgs(buf, n, record.getAudioSessionId()));
			}
		} catch (Exception e) {
			post(ArbitratorExternalEvent.exVoiceSourceError, ByteIo.toMap(new ErrorInfo(ErrorKind.Device, -1001, e), "error"));
		} finally {
			if (record != null) {
				try {
					record.stop();
				} catch (Exception ignored) {
				}
				record.release();
			}
		}
	}

	private static HashMap<String, Object> voiceArgs(byte[] buf, int n, int sessionId) {
		byte[] data = new byte[n];
		System.arraycopy(buf, 0, data, 0, n);
		HashMap<String, Object> args = ByteIo.toMap(data, "voiceData");
		args.put("audioSessionId", sessionId);
		return args;
	}

	private void post(ArbitratorExternalEvent event, HashMap<String, Object> args) {
		handler.obtainMessage(0, new Object[] { event, args }).sendToTarget();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onMessage(Message msg) {
		Object[] pair = (Object[]) msg.obj;
		if (Arbitrator.instance != null)
			Arbitrator.instance.handleExternalEvent((ArbitratorExternalEvent) pair[0], (HashMap<String, Object>) pair[1]);
	}
}
