/*
 * SurfaceView holding the playback state and bitmaps that CWMediaPlayerView and PlayHandler read:
 * the ST_ state code, videoFrame with its frameCanvas, a back buffer, the current overlay drawer
 * and the media source. As its own holder callback it marks readiness before a canvas size is
 * known, reapplies a ClearOverlay on recreation after that, and repaints one frame on change
 * unless playback is running. Both bitmaps are canvasWidth by canvasHeight ARGB_8888, each
 * recycled before it is replaced.
 */
package com.caldario.media.libs.media.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.utils.CWLog;
import com.caldario.media.libs.media.listener.PlayListener;
import com.caldario.media.libs.media.render.ClearOverlay;
import com.caldario.media.libs.media.render.FrameOverlay;
import com.caldario.media.libs.media.render.MediaSource;
import com.caldario.media.libs.media.render.Overlay;
import com.caldario.mobilelib.activity.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PlayerSurface extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Its monitor is where the render loop parks while paused and where PlayHandler signals frame
	 * readiness.
	 */
	public Thread renderThread;
	public SurfaceHolder holder;
	public Bitmap videoFrame;
	public Bitmap backBuffer;
	/**
	 * Bound to videoFrame and replaced whenever createFrame runs, so drawers must reattach to the
	 * new one.
	 */
	Canvas frameCanvas;
	public int canvasWidth;
	public int canvasHeight;
	public Overlay overlay;
	public MediaSource mediaSource;
	final CWMediaPlayerView owner;
	private File cacheDir;
	long timestamp;
	private List<Overlay> overlays;
	int state;
	String dataPath;
	private int mode = 0;
	private boolean waiting;

	private boolean surfaceReady;

	boolean waitingForFrame;

	boolean rendered;

	boolean stopped;

	PlayerSurface(CWMediaPlayerView owner, Context context) {
		super(context);
		this.owner = owner;
		initSurface();
	}

	private void initSurface() {
		cacheDir = AppPaths.getCacheDir();
		holder = this.getHolder();
		holder.addCallback(this);
		overlays = new ArrayList<Overlay>();
		holder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		holder.setFormat(PixelFormat.RGB_565);
		setWillNotCacheDrawing(false);
		setWillNotDraw(false);
	}

	/**
	 * Takes the smaller of the two ratios, capped at 1, so the video shrinks to fit but never
	 * enlarges. Example: box 800x600 and video 640x480 give 1.25, returned as 1.
	 */
	public float fitScale(int canvasWidth, int canvasHeight, int videoWidth,
			int videoHeight) {
		float cs = Math.min((float) canvasHeight / videoHeight,
				(float) canvasWidth / videoWidth);
		return !(cs > 1) ? cs : 1;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		CWLog.d("debug", "surfaceCreated   initCanvasHeight:"+canvasHeight+"    initCanvasHeight:"+canvasHeight);
		if (canvasWidth == 0 || canvasHeight == 0) {
			// notify() needs this object's monitor; readiness is set inside it so the waiter sees
			// it.
			synchronized (this) {
				if (waiting) {
					notify();
				}
				surfaceReady = true;
			}
		} else {
			int s = state;
			List<Overlay> overlays = new ArrayList<Overlay>();
			overlays.add(new ClearOverlay());
			// applyOverlays acts only while RUNNING, so the state is forced for the call and then
			// restored.
			state = CWMediaPlayerView.ST_RUNNING;
			applyOverlays(overlays);
			state = s;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		CWLog.d("debug", "surfaceChanged");
		// A running loop repaints anyway; otherwise this draws one frame so a paused picture
		// reappears.
		if (state == CWMediaPlayerView.ST_RUNNING)
			return;
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			owner.drawFrame(canvas, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	private void recycleBackBuffer() {
		// A bitmap already recycled keeps its reference, which is why readers also test
		// isRecycled().
		if (backBuffer != null && !backBuffer.isRecycled()) {
			backBuffer.recycle();
			backBuffer = null;
		}
	}

	private void createBackBuffer() {
		recycleBackBuffer();
		backBuffer = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_8888);
	}

	private void recycleFrame() {
		if (videoFrame != null && !videoFrame.isRecycled()) {
			videoFrame.recycle();
			videoFrame = null;
		}
	}


	private void createFrame() {
		recycleFrame();
		videoFrame = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_8888);
		CWLog.i("debug", "------initCanvasWidth:"+canvasWidth);
		frameCanvas = null;
		frameCanvas = new Canvas(videoFrame);
	}

	@SuppressWarnings("deprecation")
	private void rebuildBuffers() {
		createBackBuffer();
		createFrame();
	}
	private void applyOverlays(List<Overlay> overlays) {
		if (state == CWMediaPlayerView.ST_RUNNING) {
			for (Overlay o : overlays) {
				if (o != null) {
					// The drawer is replaced only when the current one is absent or of another
					// kind; a null drawer skips this item.
					if (o.hasDrawer() && (this.overlay == null || !this.overlay.isSameKind(o))) {
						this.overlay = o.createDrawer();
						if (this.overlay == null)
							continue;
						this.overlay.attachCanvas(frameCanvas);
					}
					if (o.needsRedraw() && videoFrame != null
							&& !videoFrame.isRecycled()) {
						// A FrameOverlay rebuilds both bitmaps blank and reattaches; otherwise the
						// drawer repaints the back buffer, and with no drawer the remaining items
						// are dropped.
						if (o instanceof FrameOverlay) {
							rebuildBuffers();
							if (this.overlay != null)
								this.overlay.attachCanvas(frameCanvas);
						} else if (this.overlay != null) {
							if (backBuffer != null && !backBuffer.isRecycled())
								this.overlay.redraw(backBuffer);
						} else
							return;
					}
				}
			}
		}
	}

	private Handler handler = new PlayHandler(this);
	PlayListener listener;
}
