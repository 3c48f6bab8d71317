/*
 * Hosts a PlayerSurface child and paints its frames: run() loops on surface.state, locking the
 * holder's canvas and calling drawFrame, which layers background color, back buffer, video frame
 * and overlay under scaleMatrix. pause() and resume() switch surface.state between the ST_ codes,
 * and resume wakes the loop parked on surface.renderThread. Once a canvas size exists, a size
 * change pauses playback and a delayed SizeChangeTask refits the surface and resumes.
 */
package com.caldario.media.libs.media.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldario.libs.utils.CWLog;
import com.caldario.media.libs.media.listener.PlayListener;
import com.caldario.media.libs.media.render.Overlay;

public class CWMediaPlayerView extends FrameLayout implements PlayerControl, Runnable {

	PlayerSurface surface;

	public CWMediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CWMediaPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		surface = new PlayerSurface(this, getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		surface.setLayoutParams(params);
		addView(surface);
		// Field initializers run before the constructor body, so scaleMatrix already exists here;
		// it stays identity until updateScale runs.
		scaleMatrix.setScale(1, 1);
	}

	private Matrix scaleMatrix = new Matrix();

	/**
	 * One fit factor sets both the layout size and scaleMatrix, so drawFrame maps the full canvas
	 * onto the smaller surface. Example: box 1080x720 and canvas 1920x1080 give 0.5625 and a
	 * 1080x607 surface.
	 */
	void updateScale(int initCanvasWidth, int initCanvasHeight) {
		LayoutParams params = (LayoutParams) surface.getLayoutParams();
		float scale = surface.fitScale(initCanvasWidth, initCanvasHeight,
				surface.canvasWidth, surface.canvasHeight);
		params.width = (int) (surface.canvasWidth * scale);
		params.height = (int) (surface.canvasHeight * scale);
		scaleMatrix.setScale(scale, scale);
		surface.setLayoutParams(params);
		getParent().requestLayout();
	}

	private boolean hasSize = false;

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// Skipped until a canvas size exists; each change posts its own 200 ms task on this
		// thread's looper.
		if (surface.canvasHeight != 0 || surface.canvasWidth != 0) {
			if (surface.state == ST_RUNNING) {
				pause();
				pendingResume = true;
			}
			new Handler().postDelayed(new SizeChangeTask(this, w, h), 200);
		}
		CWLog.d("debug", "onSizeChanged");
	}

	/**
	 * Set only when onSizeChanged paused running playback, so a pause made through pause() alone
	 * is not undone by SizeChangeTask.
	 */
	boolean pendingResume;

	@Override
	public void setData(String path) {
		surface.dataPath = path;
	}

	@Override
	public void setOnPlayListener(PlayListener l) {
		surface.listener = l;
	}

	@Override
	public int getVideoWidth() {
		return surface.mediaSource == null ? 0 : surface.mediaSource.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return surface.mediaSource == null ? 0 : surface.mediaSource.getVideoHeight();
	}

	@Override
	public void resume() {
		if (surface.state != ST_PLAUSE) {
			return;
		}
		surface.state = ST_RUNNING;
		// notifyAll wakes the loop at once rather than at its next 100 ms recheck.
		if (surface.renderThread != null) {
			synchronized (surface.renderThread) {
				surface.renderThread.notifyAll();
			}
		}
	}

	@Override
	public void pause() {
		// The loop sees this at the top of its next pass, so a frame in progress still completes.
		if (surface.state == ST_RUNNING)
			surface.state = ST_PLAUSE;
	}

	/**
	 * Dereferences mediaSource and frameCanvas, so both must exist; paint may be null, as
	 * surfaceChanged passes it.
	 */
	void drawFrame(Canvas canvas, Paint paint) {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawColor(surface.mediaSource.getBackgroundColor());
		canvas.save();
		canvas.setMatrix(scaleMatrix);
		if (surface.backBuffer != null && !surface.backBuffer.isRecycled()) {
			canvas.drawBitmap(surface.backBuffer, 0, 0, paint);
		}
		// frameCanvas draws into videoFrame; holding it keeps frame and overlay painting from
		// interleaving with other holders of that lock.
		synchronized (surface.frameCanvas) {
			canvas.drawBitmap(surface.videoFrame, 0, 0, paint);
			if (surface.overlay != null)
				surface.overlay.draw(canvas);
		}
		canvas.restore();
	}

	/**
	 * STOP and STOPPED both end run(); PLAUSE parks it.
	 */
	public static final int ST_STOPPED = 3;
	public static final int ST_PLAUSE = 2;
	public static final int ST_RUNNING = 1;
	public static final int ST_STOP = 0;

	// Render loop: aims at ~30 ms per frame, retries after 100 ms when nothing could be drawn
	public void run() {

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		long s = 0;
		Canvas canvas = null;
		int rate = 0;
		while (true) {
			try {
				if (surface.state == ST_STOPPED || surface.state == ST_STOP) {
					return;
				}
				// Blocks while the state stays ST_PLAUSE; resume() notifies. An interrupt is logged
				// and the wait retried, so only a state change ends the pause.
				if (surface.state == ST_PLAUSE) {
					synchronized (surface.renderThread) {
						while (surface.state == ST_PLAUSE) {
							try {
								surface.renderThread.wait(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				s = System.currentTimeMillis();
				canvas = surface.holder.lockCanvas();
				if (canvas != null && surface.mediaSource != null) {
					rate = 0;
					drawFrame(canvas, paint);
				} else {
					rate = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					surface.holder.unlockCanvasAndPost(canvas);
					canvas = null;
				}
			}
			// Example: a 12 ms draw sleeps 30 - 12 = 18 ms; a 35 ms draw gives -5 and no sleep.
			long d = rate == 0 ? 30 - (System.currentTimeMillis() - s) : 100;
			if (d > 0)
				SystemClock.sleep(d);
		}

	}

	/**
	 * Mutable ARGB_8888 copy of videoFrame, or null. With an overlay the copy is repainted
	 * unscaled: background, back buffer unless Overlay.FLAG matches, frame, then drawResult.
	 */
	public Bitmap getCurBitmap() {
		Bitmap bitmap = null;
		if (surface != null && surface.videoFrame != null) {
			bitmap = surface.videoFrame.copy(Bitmap.Config.ARGB_8888, true);
			if (surface.overlay != null) {
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(surface.mediaSource.getBackgroundColor());
				if (Overlay.FLAG != 0x1000001 && surface.backBuffer != null
						&& !surface.backBuffer.isRecycled()) {
					canvas.drawBitmap(surface.backBuffer, 0, 0, null);
				}
				canvas.drawBitmap(surface.videoFrame, 0, 0, null);
				surface.overlay.drawResult(canvas);
			}
		}
		return bitmap;
	}
}
