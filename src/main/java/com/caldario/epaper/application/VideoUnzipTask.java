/*
 * Background job that copies video.zip from the assets into the base storage directory and
 * extracts it there.
 */
package com.caldario.epaper.application;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.ZipExtractor;

import java.io.File;

class VideoUnzipTask implements Runnable {
	final EApplication application;

	VideoUnzipTask(EApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		String zipName = StoragePaths.getBaseDir() + File.separator + "video.zip";
		File f = new File(zipName);
		// Any existing copy is removed first, so the file is always rewritten from the asset.
		if (f.exists()) {
			f.delete();
		}

		boolean ok = this.application.copyAssetToFile("video.zip", f);
		CWLog.d("debug", "copy html " + ok);
		// Extraction runs only when the copy succeeded.
		if (ok) {
			ok = ZipExtractor.getInstance().extract(zipName, StoragePaths.getBaseDir());
			CWLog.d("debug", "unzip VIEDO " + ok);
		}
	}
}
