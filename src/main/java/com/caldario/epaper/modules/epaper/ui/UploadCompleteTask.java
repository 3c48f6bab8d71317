/*
 * Finishes an audio upload. It resets uploadType to zero for the next upload, closes the audio
 * stream if one was given, and then calls submitTempLs.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.libs.utils.CWLog;

import java.io.FileInputStream;
import java.io.IOException;

class UploadCompleteTask implements Runnable {
    final ListenSpeakWorkActivity activity;
    final FileInputStream stream;

    UploadCompleteTask(ListenSpeakWorkActivity activity, FileInputStream stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public void run() {
        activity.uploadType = 0;
        CWLog.i("ListenSpeakWorkActivity", "上传语音全部成功");
        // A null stream is allowed; a failure to close is only printed and does not stop the
        // submit.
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
