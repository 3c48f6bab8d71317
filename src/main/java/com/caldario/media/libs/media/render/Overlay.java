package com.caldario.media.libs.media.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Something drawn over the video frame. An overlay that has a drawer hands out the object that
 * draws it (createDrawer), which is attached to the frame canvas; an overlay that needs a redraw
 * makes the player redraw its back buffer.
 */
public class Overlay {
	/**
	 * Drawing mode; 0x1000001 leaves the back buffer out of snapshots.
	 */
	public static int FLAG = 0;

	protected Canvas canvas;

	public boolean hasDrawer() {
		return false;
	}

	public boolean isSameKind(Overlay other) {
		return other != null && other.getClass() == getClass();
	}

	public Overlay createDrawer() {
		return null;
	}

	public void attachCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public boolean needsRedraw() {
		return false;
	}

	public void redraw(Bitmap backBuffer) {
	}

	public void draw(Canvas canvas) {
	}

	public void drawResult(Canvas canvas) {
		draw(canvas);
	}
}
