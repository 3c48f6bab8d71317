/*
 * Plays one audio source at a time through a single MediaPlayer. Every play call releases the
 * previous player, sets up a new one with this object as its listener, and prepares it
 * asynchronously. onPrepared reports the duration, then starts playback and a 200 ms progress
 * ticker unless autoPlay was turned off. Completion and errors release the player before the
 * listener hears about them, and callbacks from a player that has since been replaced are ignored.
 * The prepared flag guards the MediaPlayer queries, so calls made before preparation return
 * defaults.
 */
package com.caldario.libs.audio.play;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.utils.CWLog;

/**
 * 全局音频播放器（单例，同时只播放一个音频），包装 MediaPlayer。
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

	private static final String TAG = "AudioPlayer";
	/** 数据源错误 */
	private static final int ERROR_DATA_SOURCE = -1;
	/** 进度通知间隔 */
	private static final int PROGRESS_INTERVAL = 200;

	private static AudioPlayer instance;

	/**
	 * Bound to the main looper, so progress ticks and error reports run on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer mediaPlayer;
	private OnPlayListener onPlayListener;
	private Object tag;
	private boolean prepared;
	/**
	 * True from prepareAsync until onPrepared or release, so it covers the preparing phase.
	 */
	private boolean buffering;
	/** false: 只准备（回调时长）不播放 */
	private boolean autoPlay;

	/**
	 * Reposts itself every PROGRESS_INTERVAL ms and stops on its own once the player is gone,
	 * unprepared, or no longer playing.
	 */
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
				if (onPlayListener != null) {
					onPlayListener.onPlaying(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
				}
				handler.postDelayed(this, PROGRESS_INTERVAL);
			}
		}
	};

	private AudioPlayer() {
	}

	public static synchronized AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	public AudioPlayer setOnPlayListener(OnPlayListener listener) {
		this.onPlayListener = listener;
		return this;
	}

	public void play(String url) {
		play(url, null);
	}

	/**
	 * 播放本地路径、file:// 或网络地址，异步准备后开始。
	 */
	public void play(String url, Object tag) {
		MediaPlayer player = newPlayer(tag);
		try {
			player.setDataSource(url);
			buffering = true;
			player.prepareAsync();
		} catch (Exception e) {
			CWLog.e(TAG, "play error:" + url + " " + e.getMessage());
			notifyError(ERROR_DATA_SOURCE, tag);
		}
	}

	/**
	 * 准备地址的音频并回调时长，autoPlay 时接着播放；以地址为 tag。
	 */
	public void play(String url, boolean autoPlay) {
		play(url, (Object) url);
		// newPlayer resets autoPlay to true, so the caller's value has to be set after play
		// returns.
		this.autoPlay = autoPlay;
	}

	/**
	 * 播放 raw 资源
	 */
	public void play(int rawResId, Context context, Object tag) {
		MediaPlayer player = newPlayer(tag);
		try {
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor is closed once setDataSource has returned, because the player does
			// not need it kept open.
			afd.close();
			buffering = true;
			player.prepareAsync();
		} catch (Exception e) {
			CWLog.e(TAG, "play error:" + rawResId + " " + e.getMessage());
			notifyError(ERROR_DATA_SOURCE, tag);
		}
	}

	private MediaPlayer newPlayer(Object tag) {
		// Releasing first keeps the one-player rule; tag and autoPlay then start fresh for the new
		// source.
		releasePlayer();
		this.tag = tag;
		autoPlay = true;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		return mediaPlayer;
	}

	public void pause() {
		if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			handler.removeCallbacks(progressTask);
		}
	}

	public void resume() {
		if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			handler.post(progressTask);
		}
	}

	/**
	 * 停止当前播放（不回调 stop）。
	 */
	public void stop() {
		releasePlayer();
	}

	public void release() {
		releasePlayer();
		onPlayListener = null;
	}

	private void releasePlayer() {
		handler.removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			try {
				// stop is only called on a prepared, playing player, while release runs in every
				// case.
				if (prepared && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} catch (IllegalStateException e) {
				CWLog.e(TAG, "stop error:" + e.getMessage());
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
		buffering = false;
	}

	public boolean isPlaying() {
		return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
	}

	public boolean isBuffering() {
		return mediaPlayer != null && buffering;
	}

	public long getDuration() {
		return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
	}

	public long getCurrentPosition() {
		return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Ignores events from a player that has already been replaced.
		if (mp != mediaPlayer) {
			return;
		}
		prepared = true;
		buffering = false;
		if (onPlayListener != null) {
			onPlayListener.onReadPlayer(mp.getDuration(), tag);
		}
		// With autoPlay off, the player stays prepared and paused, and a later resume() starts it.
		if (!autoPlay) {
			return;
		}
		mp.start();
		if (onPlayListener != null) {
			onPlayListener.onPlayStart(tag);
		}
		handler.post(progressTask);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mp != mediaPlayer) {
			return;
		}
		Object finishedTag = tag;
		// The player is released before the listener runs, so a listener that starts new audio
		// from stop() gets its own player instead of having it released here.
		releasePlayer();
		if (onPlayListener != null) {
			onPlayListener.stop(finishedTag);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp != mediaPlayer) {
			return true;
		}
		CWLog.e(TAG, "onError what:" + what + " extra:" + extra);
		notifyError(what, tag);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (mp == mediaPlayer && onPlayListener != null) {
			onPlayListener.onBuffer(tag, percent, prepared ? mp.getCurrentPosition() : 0);
		}
	}

	private void notifyError(final int errorCode, final Object errorTag) {
		// The player is released right away, while the listener hears about the error only when
		// the posted task runs.
		releasePlayer();
		// 与其他回调一致，在主线程通知
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onPlayListener != null) {
					onPlayListener.onError(errorCode, errorTag);
				}
			}
		});
	}
}
