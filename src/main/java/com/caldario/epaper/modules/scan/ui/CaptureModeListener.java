/*
 * Switches the capture screen between QR-code scanning and answer-card capture when an item in the
 * bottom gallery is tapped or selected. Position 0 sets scan mode 1; every other position sets
 * scan mode 2. Both callbacks go through applyCaptureMode, which writes shared state on the
 * CaptureActivity. Only a selection also turns camera decoding on or off and posts a
 * ModeSwitchTask 200 ms later.
 */
package com.caldario.epaper.modules.scan.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.adapter.BaseListAdapter;

class CaptureModeListener implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {
	final CaptureActivity activity;

	CaptureModeListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		applyCaptureMode(parent, view, position, id);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		applyCaptureMode(parent, view, position, id);
		// Position 1 turns decoding off and sends decode_failed to the capture handler 20 ms
		// later. It runs checkClassBeforeCapture only while hasAnswer is false.
		if (position == 1) {
			activity.cameraManager.setDecodeEnabled(false);
			if (activity.captureHandler != null) {
				activity.captureHandler.sendEmptyMessageDelayed(
						ResourceIds.decode_failed, 20);
			}
			if (!activity.hasAnswer) {
				activity.checkClassBeforeCapture();
			}
		} else {
			// All other positions, including 0, decode only when online. Offline they disable
			// scanning and show the connect_disable text in the viewfinder.
			if (activity.isOnline) {
				activity.viewfinderView.enableScan();
				activity.cameraManager.setDecodeEnabled(true);
			} else {
				activity.viewfinderView.disableScan();
				activity.cameraManager.setDecodeEnabled(false);
				activity.viewfinderView
						.setText(activity.getString(StringResourceIds.connect_disable));
			}
		}

		new Handler().postDelayed(new ModeSwitchTask(this, position), 200);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void applyCaptureMode(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is stored in pendingCount, and the gallery adapter is redrawn so it can
		// show which mode is chosen.
		activity.pendingCount = position;
		((BaseListAdapter) activity.bottomGallery.getAdapter())
				.notifyDataSetChanged();

		if (position == 0) {
			activity.titleView.setText(StringResourceIds.sao_qrcode);
			activity.setScanMode(1);
			activity.updateModeView();
		} else {
			// Scan mode is still 1 here, because setScanMode(2) comes later. So moving away from
			// QR mode sends decode_failed and stops scanData before switching.
			if (activity.cameraManager.getScanMode() == 1) {

				if (activity.captureHandler != null) {
					activity.captureHandler
							.sendEmptyMessage(ResourceIds.decode_failed);
				}
				activity.scanData.stop();
			}
			activity.titleView.setVisibility(View.VISIBLE);
			activity.titleView.setText(StringResourceIds.sao_answer_card);

			activity.setScanMode(2);
			activity.updateModeView();
		}

	}
}
