// Stand-in for the LeCloud video SDK's VodVideoView (vendor SDK, not served): plays a local file or the
// cloud video named by uuid/vuid (fetched from LeCloudPlayerConfig.getVideoUrl) through the platform's
// MediaPlayer, and reports player events to the VideoViewListener.
package com.lecloud.sdk.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

import java.util.LinkedHashMap;

public class VodVideoView extends RelativeLayout implements IMediaDataVideoView {
	private static final String TAG = "VodVideoView";
	protected Context context;
	public IMediaDataPlayer player;
	/** The surface the video is drawn on; a child of this layout. */
	protected View videoContiner;
	private VideoViewListener videoViewListener;

	public VodVideoView(Context context) {
		super(context);
		this.context = context;
		SurfaceView surfaceView = new SurfaceView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(CENTER_IN_PARENT);
		addView(surfaceView, params);
		videoContiner = surfaceView;
		player = new Player(surfaceView.getHolder());
	}

	@Override
	public void setVideoViewListener(VideoViewListener listener) {
		this.videoViewListener = listener;
	}

	@Override
	public void setDataSource(String path) {
		((Player) player).open(path, null);
	}

	@Override
	public void setDataSource(Bundle bundle) {
		String uu = bundle.getString("uuid");
		String vu = bundle.getString("vuid");
		LinkedHashMap<String, String> vtypes = new LinkedHashMap<String, String>();
		vtypes.put("1", "标清");
		Bundle data = new Bundle();
		data.putParcelable("data", new VideoHolder(null, "1", vtypes, null));
		onInterceptMediaDataSuccess(6000, data);
		((Player) player).open(LeCloudPlayerConfig.getVideoUrl(uu, vu), bundle);
	}

	@Override
	public void onStart() {
		player.start();
	}

	@Override
	public void onResume() {
		((Player) player).resumeFromLifecycle();
	}

	@Override
	public void onPause() {
		((Player) player).pauseFromLifecycle();
	}

	@Override
	public void onDestroy() {
		((Player) player).release();
	}

	@Override
	public void stopAndRelease() {
		((Player) player).release();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onInterceptMediaDataSuccess(int code, Bundle data) {
	}

	protected void onInterceptMediaDataError(int code, Bundle data) {
	}

	protected void onInterceptAdEvent(int event, Bundle bundle) {
	}

	/** Every player event passes here on its way to the VideoViewListener. */
	protected void notifyPlayerEvent(int event, Bundle data) {
		if (videoViewListener != null) {
			videoViewListener.onStateResult(event, data);
		}
	}

	private void notifyInfo(int statusCode) {
		Bundle b = new Bundle();
		b.putInt("status_code", statusCode);
		notifyPlayerEvent(206, b);
	}

	/** MediaPlayer wrapper. Status: 0 idle, 1 preparing, 2 prepared, 3 playing, 5 paused, 6 completed. */
	private class Player implements IMediaDataPlayer, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
			MediaPlayer.OnSeekCompleteListener {
		private MediaPlayer mediaPlayer;
		private SurfaceHolder holder;
		private String source;
		private Bundle reportParams = new Bundle();
		private int status = 0;
		private boolean resumeOnStart;

		Player(SurfaceHolder holder) {
			holder.addCallback(this);
		}

		void open(String path, Bundle params) {
			source = path;
			reportParams = params != null ? params : new Bundle();
			release();
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			notifyPlayerEvent(200, new Bundle());
			try {
				mediaPlayer.setDataSource(path);
				if (holder != null) {
					mediaPlayer.setDisplay(holder);
				}
				status = 1;
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				Log.e(TAG, "cannot open " + path, e);
				onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}

		void release() {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			status = 0;
		}

		void pauseFromLifecycle() {
			resumeOnStart = isPlaying();
			if (resumeOnStart) {
				pause();
			}
		}

		void resumeFromLifecycle() {
			if (resumeOnStart) {
				resumeOnStart = false;
				start();
			}
		}

		@Override
		public Bundle getReportParams() {
			return reportParams;
		}

		@Override
		public void setDataSourceByRate(String rate) {
			// One definition only: reopen the same source.
			retry();
		}

		@Override
		public long getDuration() {
			return status >= 2 ? mediaPlayer.getDuration() : 0;
		}

		@Override
		public long getCurrentPosition() {
			return status >= 2 ? mediaPlayer.getCurrentPosition() : 0;
		}

		@Override
		public boolean isPlaying() {
			return status == 3;
		}

		@Override
		public void retry() {
			if (source != null) {
				open(source, reportParams);
			}
		}

		@Override
		public void seekTo(long position) {
			if (status >= 2) {
				mediaPlayer.seekTo((int) position);
			}
		}

		@Override
		public void start() {
			if (status == 2 || status == 5 || status == 6) {
				mediaPlayer.start();
				status = 3;
			}
		}

		@Override
		public void pause() {
			if (status == 3) {
				mediaPlayer.pause();
				status = 5;
			}
		}

		@Override
		public int getStatus() {
			return status;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			status = 2;
			Bundle size = new Bundle();
			size.putInt("width", mp.getVideoWidth());
			size.putInt("height", mp.getVideoHeight());
			notifyPlayerEvent(210, size);
			notifyPlayerEvent(208, new Bundle());
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			status = 6;
			notifyPlayerEvent(202, new Bundle());
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			release();
			Bundle b = new Bundle();
			b.putInt("status_code", what);
			notifyPlayerEvent(205, b);
			return true;
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				notifyInfo(500004);
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				notifyInfo(500005);
			} else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
				notifyInfo(500006);
			}
			return false;
		}

		@Override
		public void onSeekComplete(MediaPlayer mp) {
			notifyPlayerEvent(209, new Bundle());
		}

		@Override
		public void surfaceCreated(SurfaceHolder h) {
			holder = h;
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(h);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder h) {
			holder = null;
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(null);
			}
		}
	}
}
