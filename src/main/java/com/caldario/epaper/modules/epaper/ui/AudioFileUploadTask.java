/*
 * Runnable that opens the recorded audio file and passes the stream to the activity's upload
 * chain, starting with a fresh step count and retry count.
 */
package com.caldario.epaper.modules.epaper.ui;

import java.io.FileInputStream;

class AudioFileUploadTask implements Runnable {
    final ListenSpeakWorkActivity activity;
    final String filePath;

    AudioFileUploadTask(ListenSpeakWorkActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            FileInputStream fileIS = new FileInputStream(this.filePath);
            // Both counters are zeroed before the upload starts; a file that cannot be opened sets
            // skipUpload instead of throwing.
            activity.uploadType = 0;
            activity.pendingCount = 0;
            activity.uploadAudioStream(fileIS);
        } catch (Exception e) {
            activity.skipUpload = true;
            e.printStackTrace();
        }
    }
}
