/*
 * Overlay that always asks for a back-buffer redraw and clears the buffer to fully transparent
 * pixels. Its drawer is a new ClearOverlay.
 */
package com.caldario.media.libs.media.render;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Clears the back buffer.
 */
public class ClearOverlay extends Overlay {

	@Override
	public boolean hasDrawer() {
		return true;
	}

	@Override
	public Overlay createDrawer() {
		return new ClearOverlay();
	}

	@Override
	public boolean needsRedraw() {
		return true;
	}

	@Override
	public void redraw(Bitmap backBuffer) {
		backBuffer.eraseColor(Color.TRANSPARENT);
	}
}
