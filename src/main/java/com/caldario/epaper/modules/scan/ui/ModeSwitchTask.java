package com.caldario.epaper.modules.scan.ui;

/**
 * Runs shortly after a tab change, when the gallery has settled: shows the chosen tab's tips.
 */
class ModeSwitchTask implements Runnable {
	private final CaptureModeListener listener;
	private final int position;

	ModeSwitchTask(CaptureModeListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		if (listener.activity.bottomGallery.getSelectedItemPosition() == position) {
			listener.activity.updateModeView();
		}
	}
}
