package com.caldario.media.libs.media.render;

/**
 * Marks a new frame size: the player rebuilds its frame and back buffers.
 */
public class FrameOverlay extends Overlay {

	@Override
	public boolean needsRedraw() {
		return true;
	}
}
