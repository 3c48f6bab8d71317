/*
 * Background job that copies html.zip from the assets into the base directory, extracts it there,
 * and then starts the offline engine SDK. The SDK's result is recorded in ImageDisplayConfig.
 */
package com.caldario.epaper.application;

import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.ZipExtractor;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.LorsaNoSDKFactory;

import java.io.File;

class HtmlUnzipTask implements Runnable {
	final EApplication application;

	HtmlUnzipTask(EApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		String zipName = StoragePaths.getBaseDir() + File.separator + "html.zip";
		File f = new File(zipName);
		// Any existing copy is removed first, so the file is always rewritten from the asset.
		if (f.exists()) {
			f.delete();
		}

		boolean ok = this.application.copyAssetToFile("html.zip", f);
		CWLog.d("debug", "copy html " + ok);
		if (ok) {
			ok = ZipExtractor.getInstance().extract(zipName, StoragePaths.getBaseDir());
			CWLog.d("debug", "unzip html " + ok);
		}
		// Runs whether or not the copy and unzip succeeded, and uses the app's files directory.
		// selectedIndex becomes 1 when the result is ErrorCode.NOERROR and 2 for any other code.
		ImageDisplayConfig.selectedIndex = LorsaNoSDKFactory.initOfflineSdk(this.application
				.getApplicationContext(), this.application.getFilesDir().getAbsolutePath()) ==
				ErrorCode.NOERROR ? 1 : 2;
	}
}
