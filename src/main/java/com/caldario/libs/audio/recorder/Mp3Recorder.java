/*
 * Records 16-bit mono PCM from the microphone on a worker thread and saves it as a WAV file,
 * reporting start, volume, stop and errors as Handler messages. start spawns a thread that first
 * joins the previous worker. Each thread keeps reading only while recording is set and it is still
 * the current worker, so a fast stop and restart never leaves two recordings writing. The 44-byte
 * header is reserved first and filled in once the data length is known.
 */
package com.caldario.libs.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.caldario.libs.utils.CWLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 麦克风录音（单声道 16 位）。没有可用的 MP3 编码器（LAME 为原生库），所以文件内容写为 WAV。
 * 发给 handler 的消息：0 开始录音，9 音量（Bundle "db"），1 录音结束，5 录音出错。
 */
public class Mp3Recorder {

	private static final int MSG_REC_STARTED = 0;
	private static final int MSG_REC_STOPPED = 1;
	private static final int MSG_ERROR = 5;
	private static final int MSG_VOLUME = 9;

	private static final String TAG = "Mp3Recorder";
	private static final int WAV_HEADER_SIZE = 44;

	private final String filePath;
	private final int sampleRate;
	private final Handler handler;
	private volatile boolean recording;
	private volatile Thread worker;

	public Mp3Recorder(String filePath, int sampleRate, Handler handler) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
		this.handler = handler;
	}

	public boolean isRecording() {
		return recording;
	}

	public void start() {
		if (recording) {
			return;
		}
		recording = true;
		final Thread previous = worker;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (previous != null) {
					try {
						previous.join();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				record();
			}
		}, TAG);
		worker = thread;
		thread.start();
	}

	public void stop() {
		recording = false;
	}

	private void record() {
		int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// The buffer holds at least 100 ms of audio: 16000 Hz gives 16000 / 10 * 2 = 3200 bytes,
		// or 1600 samples.
		int bufferSize = Math.max(minSize, sampleRate / 10 * 2);
		AudioRecord audioRecord = null;
		RandomAccessFile out = null;
		try {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				throw new IOException("AudioRecord 初始化失败");
			}
			File file = new File(filePath);
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			out = new RandomAccessFile(file, "rw");
			out.setLength(0);
			// Placeholder so the samples start at byte 44; writeWavHeader overwrites it at the
			// end.
			out.write(new byte[WAV_HEADER_SIZE]);
			audioRecord.startRecording();
			send(MSG_REC_STARTED, null);
			short[] buffer = new short[bufferSize / 2];
			byte[] bytes = new byte[buffer.length * 2];
			long dataLength = 0;
			// A newer start() replaces worker, which ends this loop even if recording was set
			// again.
			while (recording && worker == Thread.currentThread()) {
				int read = audioRecord.read(buffer, 0, buffer.length);
				if (read < 0) {
					throw new IOException("AudioRecord 读取失败:" + read);
				}
				long sum = 0;
				for (int i = 0; i < read; i++) {
					// Samples are written low byte first, because WAV data is little-endian.
					bytes[i * 2] = (byte) (buffer[i] & 0xff);
					bytes[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0xff);
					sum += buffer[i] * buffer[i];
				}
				out.write(bytes, 0, read * 2);
				dataLength += read * 2;
				if (read > 0) {
					Bundle data = new Bundle();
					// Mean square of the samples on a log scale. The +1 keeps silence at 0 instead
					// of negative infinity, and a mean square of 99 gives 20.
					data.putDouble("db", 10 * Math.log10((double) sum / read + 1));
					send(MSG_VOLUME, data);
				}
			}
			audioRecord.stop();
			writeWavHeader(out, dataLength);
			send(MSG_REC_STOPPED, null);
		} catch (Exception e) {
			CWLog.e(TAG, "录音出错:" + e.getMessage());
			// A failing older thread does not clear the flag of a newer recording.
			if (worker == Thread.currentThread()) {
				recording = false;
			}
			send(MSG_ERROR, null);
		} finally {
			if (audioRecord != null) {
				audioRecord.release();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void writeWavHeader(RandomAccessFile out, long dataLength) throws IOException {
		int byteRate = sampleRate * 2;
		out.seek(0);
		out.writeBytes("RIFF");
		// RandomAccessFile writes big-endian, so reverseBytes produces the little-endian fields;
		// 36 is the header size minus its first 8 bytes.
		out.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
		out.writeBytes("WAVE");
		out.writeBytes("fmt ");
		out.writeInt(Integer.reverseBytes(16));
		// PCM format 1 and one channel, followed by the sample rate, the byte rate, 2-byte blocks
		// and 16 bits per sample.
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(sampleRate));
		out.writeInt(Integer.reverseBytes(byteRate));
		out.writeShort(Short.reverseBytes((short) 2));
		out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes((int) dataLength));
	}

	private void send(int what, Bundle data) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage(what);
		if (data != null) {
			msg.setData(data);
		}
		msg.sendToTarget();
	}
}
