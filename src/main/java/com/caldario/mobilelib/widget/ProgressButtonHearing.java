/*
 * Draws a circular progress ring or a spinning buffering image over a play/stop button while an
 * AudioPlayer plays. startPlaying swaps in the stop background and starts polling:
 * updatePlayStatus reads the player, sets playStatus and the arc or spinner angle, schedules a
 * HearingRunnable for the next round, and requests a redraw that onDraw renders from those fields.
 * When the player is neither playing nor buffering, polling ends through pausePlaying. Clicks are
 * intercepted to toggle pause and resume before the caller's listener runs, and no ring appears
 * unless setAudioPlayer was called first.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.DrawableStateRes;
import com.caldario.mobilelib.StyleableIds;

public class ProgressButtonHearing extends Button implements View.OnClickListener {
	private Paint progressPaint;
	/**
	 * Sweep of the progress arc in degrees, position / duration × 360; 30 s into a 120 s clip
	 * gives 0.25 × 360 = 90.
	 */
	private float progressAngle;
	/**
	 * Rotation of the buffering image in degrees, advanced 20 per buffering round and reset to 0
	 * once it passes 360.
	 */
	private float bufferingAngle;
	private int progressColor;
	private float strokeWidth;
	private RectF progressRect;
	private android.graphics.Rect bufferingRect;
	private Drawable bufferingImage;
	private Drawable playDrawable;
	private Drawable stopDrawable;
	/**
	 * Set once the view has a non-zero width and height; until then updatePlayStatus skips
	 * postInvalidate.
	 */
	private boolean hasSize;
	// 0: idle, 1: playing, 2: buffering
	private int playStatus;
	/**
	 * True while progress should be drawn; onDraw returns early when it is false.
	 */
	private boolean isStart;
	private boolean isPause;
	/**
	 * Keeps repeated startPlaying calls from launching another polling round; cleared when
	 * updatePlayStatus takes its stop branch.
	 */
	private boolean isPlayStarted;
	/**
	 * Set by pausePlaying or a pausing click and cleared by startPlaying or a resuming click;
	 * onClick reads it to choose between resume and pause.
	 */
	private boolean isPlayRequested;
	/**
	 * Caller's listener, kept here because setOnClickListener registers this view itself with the
	 * framework.
	 */
	private OnClickListener clickListener;
	private AudioPlayer audioPlayer;
	/**
	 * Bound to the looper of the constructing thread, so posted rounds run on that thread;
	 * cancelCallbacks empties it.
	 */
	private Handler handler = new Handler();
	/**
	 * When false, onDraw draws no ring or spinner even during playback; startPlaying sets it back
	 * to true.
	 */
	private boolean statusEnabled;

	public ProgressButtonHearing(Context context) {
		super(context);
		initPaintAndDrawables();
	}

	public ProgressButtonHearing(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.progress_button);
		loadAttributes(a);
		initPaintAndDrawables();
	}

	public ProgressButtonHearing(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.progress_button);
		loadAttributes(a);
		initPaintAndDrawables();
	}

	private void loadAttributes(TypedArray a) {
		// Defaults are a green progress color and a 3 dp stroke, converted to pixels with the
		// display density.
		progressColor = a.getColor(StyleableIds.progress_button_progress_color, Color.rgb(152, 212, 119));
		strokeWidth = a.getDimension(StyleableIds.progress_button_stroke, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

		bufferingImage = a.getDrawable(StyleableIds.progress_button_buffering_image);
		playDrawable = a.getDrawable(StyleableIds.progress_button_sound_play);
		stopDrawable = a.getDrawable(StyleableIds.progress_button_sound_stop);
		a.recycle();
	}

	/**
	 * Builds the anti-aliased stroke paint from the loaded color and width, and falls back to
	 * library drawables for any image the attributes left unset. With the Context-only constructor
	 * no attributes are loaded, so color and width stay 0.
	 */
	private void initPaintAndDrawables() {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);
		if (bufferingImage == null) {
			bufferingImage = getContext().getResources().getDrawable(DrawableStateRes.libs_loading);
		}
		if (playDrawable == null) {
			playDrawable = getContext().getResources().getDrawable(DrawableStateRes.hearing_btn_play);
		}
		if (stopDrawable == null) {
			stopDrawable = getContext().getResources().getDrawable(DrawableStateRes.hearing_btn_stop);
		}
		// The play image is the resting background; startPlaying switches to the stop image.
		setBackgroundDrawable(playDrawable);
		statusEnabled = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != 0 && h != 0) {
			hasSize = true;
		}
	}

	final void updatePlayStatus() {
		CWLog.i("debug", "playStatus:" + playStatus + "    isStart:" + isStart + "    isPuase:" + isPause);
		// Polls only while a player is set, started and not paused; otherwise control falls to the
		// stop branch below.
		if (audioPlayer != null && isStart && !isPause) {
			if (audioPlayer.isPlaying()) {
				playStatus = 1;
				final long dur = audioPlayer.getDuration();
				// Casting to float before dividing keeps the fraction; integer division would give
				// 0 until the very end.
				progressAngle = ((float) audioPlayer.getCurrentPosition() / dur) * 360;
			} else if (audioPlayer.isBuffering()) {
				playStatus = 2;
				// Each buffering round turns the image 20 degrees: 0, 20, … 360, then 380 exceeds
				// 360 and resets to 0.
				bufferingAngle += 20;
				if (bufferingAngle > 360) {
					bufferingAngle = 0;
				}
			} else {
				playStatus = 0;
			}
			// Playing rounds repeat every 200 ms and buffering rounds every 80 ms. Status 0 ends
			// the chain through pausePlaying, which clears isStart first, so its nested
			// updatePlayStatus call lands in the else branch and does not recurse again.
			if (playStatus != 0) {
				handler.postDelayed(new HearingRunnable(this), playStatus == 2 ? 80 : 200);
			} else {
				pausePlaying();
			}
			if (hasSize) {
				postInvalidate();
			}
		} else {
			// Stop branch: clearing isPlayStarted lets a later startPlaying launch polling again,
			// and the redraw removes the ring once isStart is false.
			if (audioPlayer != null && audioPlayer.isPlaying()) {
				isStart = false;
			}
			isPlayStarted = false;
			CWLog.d("debug", "mPlayer:" + audioPlayer + "    isStart:" + isStart + "     isPuase:" + isPause);
			invalidate();
		}
	}

	public void setStatusEnable(boolean enable) {
		statusEnabled = enable;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(this);
		clickListener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Inset of half the stroke plus 2 px keeps the arc inside the bounds; a 6 px stroke gives
		// p = 5.
		int p = (int) (strokeWidth / 2 + 2);
		if (!isStart || !statusEnabled) {
			return;
		}
		if (playStatus == 1) {
			// Cached from the size at the first progress draw; later size changes don't resize it.
			if (progressRect == null) {
				progressRect = new RectF(p, p, w - p, h - p);
			}
			// The arc starts at 3 o'clock (0 degrees) and sweeps clockwise by progressAngle.
			canvas.drawArc(progressRect, 0, progressAngle, false, progressPaint);
		} else if (playStatus == 2) {
			if (bufferingRect == null) {
				bufferingRect = new Rect();
				bufferingRect = new Rect(0, 0, w, h);
				CWLog.d("debug", "bufferingRect:" + bufferingRect + "    exactCenterX:" + bufferingRect.exactCenterX() + "      exactCenterY:" +
						bufferingRect.exactCenterY());
				bufferingImage.setBounds(bufferingRect);
			}

			// Rotating inside save/restore spins only the buffering image about the view's center
			// and leaves later drawing unrotated.
			canvas.save();
			canvas.rotate(bufferingAngle, bufferingRect.exactCenterX(), bufferingRect.exactCenterY());
			bufferingImage.draw(canvas);
			canvas.restore();
		}
	}

	public void startPlaying() {

		isPause = false;
		isPlayRequested = false;
		statusEnabled = true;
		isStart = true;
		setBackgroundDrawable(stopDrawable);
		if (!isPlayStarted) {
			CWLog.d("debug", "start isPlaying:" + isPlayRequested);
			isPlayStarted = true;
			updatePlayStatus();
		}
	}

	/**
	 * Clears isStart and marks a pause request, then runs updatePlayStatus, which takes its stop
	 * branch and clears isPlayStarted.
	 */
	public void pausePlaying() {
		isPause = false;
		isStart = false;
		isPlayRequested = true;
		updatePlayStatus();
	}

	public void cancelCallbacks() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void setProgressColor(int color) {
		progressColor = color;
		if (progressPaint != null) {
			progressPaint.setColor(progressColor);
		}
	}

	/**
	 * Takes pixels. The paint updates at once, but progressRect keeps the inset it got at its
	 * first draw.
	 */
	public void setStrole(int stroke) {
		strokeWidth = stroke;
		if (progressPaint != null) {
			progressPaint.setStrokeWidth(strokeWidth);
		}
	}

	public void setAudioPlayer(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onClick(View v) {
		// Toggles only after playback has started. A pending pause request resumes: the arc is
		// reset to 0 and the next round is scheduled after 100 ms. Otherwise the click pauses. The
		// caller's listener runs in both cases.
		if (v == this) {
			if (isPlayStarted) {
				CWLog.i("debug", "isPlaying:" + isPlayRequested);
				if (isPlayRequested) {
					isPlayRequested = false;
					isStart = true;
					isPause = false;
					progressAngle = 0;
					handler.postDelayed(new HearingRunnable(this), 100);
				} else {
					isPlayRequested = true;
					pausePlaying();
				}
			}
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}

	}

	public void showPlayBackground() {
		setBackgroundDrawable(playDrawable);
	}

	public void showStopBackground() {
		setBackgroundDrawable(stopDrawable);
	}
}
