/*
 * Ends the upload chain. uploadType goes back to zero, the audio stream, when present, is closed,
 * and submitTempLs sends the pending result.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.libs.utils.CWLog;

import java.io.FileInputStream;
import java.io.IOException;

class UploadDoneTask implements Runnable {
    final ListenSpeakWorkActivity activity;
    final FileInputStream stream;

    UploadDoneTask(ListenSpeakWorkActivity activity, FileInputStream stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public void run() {
        activity.uploadType = 0;
        CWLog.i("ListenSpeakWorkActivity", "上传语音全部成功");
        // Closing is skipped for a null stream; an IOException is printed and submitTempLs still
        // runs.
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        activity.submitTempLs();
    }
}
