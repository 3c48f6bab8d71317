/*
 * Runnable that reads a whole text file and reports the outcome by posting a notifier to owner's
 * mainHandler: file missing, read failed, close failed, or success with the collected text. The
 * stream is decoded by CharsetDetectingReader, which is given the platform default charset name.
 * The StringBuffer is built by this task alone and is handed over only in the success post.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.util.CharsetDetectingReader;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

class ReadFileTask implements Runnable {
	final EpaperRequestManager owner;
final String path;
final RequestCallback callback;


	ReadFileTask(EpaperRequestManager owner, String path, RequestCallback callback) {
		this.owner = owner;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		File file = new File(path);
		if(!file.exists()) {
			owner.mainHandler.post(new FileMissingNotifier(this));
		} else {
			FileInputStream fis = null;
			BufferedReader br = null;
			// The failed flag guards the success post, so a read or close error never also reports
			// success.
			StringBuffer sb = new StringBuffer();
			boolean failed = false;
			try {
				fis = new FileInputStream(file);
				int read;
				br = new BufferedReader(new CharsetDetectingReader(fis, Charset.defaultCharset().name()));
				// at least one char per read, otherwise an empty file never reaches -1
				int readStep = fis.available() > 1024 ? 1024 : Math.max(fis.available(), 1);
				// Buffer size examples: 300 bytes available gives a 300-char buffer, 5000 gives
				// 1024, and 0 gives 1. The loop runs until -1 either way.
				char[] newBuff = new char[readStep];
				while((read=br.read(newBuff, 0, readStep)) != -1) {
					String temp = new String(newBuff, 0, read);
					sb.append(temp);
				}
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
				owner.mainHandler.post(new ReadFailedNotifier(this));
			} finally {
				try {
					if(fis != null) {
						fis.close();
					}
					if(br != null) {
						br.close();
					}
				} catch (IOException e) {
					// If the read already failed, a close error posts a second notifier, so the
					// callback can hear of two failures.
					failed = true;
					owner.mainHandler.post(new CloseFailedNotifier(this));
					e.printStackTrace();
				}
			}
			if(!failed) {
				owner.mainHandler.post(new ReadSuccessNotifier(this, sb));
			}
		}
	}

}
