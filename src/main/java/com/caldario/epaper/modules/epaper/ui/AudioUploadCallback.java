/*
 * Handles the result of posting one part of the audio. On success it clears the retry count,
 * advances uploadType and asks the activity to continue from the same stream. On a failure with a
 * code it resends the same bytes a limited number of times. Any other failure sets skipUpload and
 * ends the chain. The stream and data are kept so that a retry resends exactly the bytes that
 * failed.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.FileInputStream;

class AudioUploadCallback extends RequestCallback {
    final ListenSpeakWorkActivity activity;
    final FileInputStream stream;
    final byte[] data;

    AudioUploadCallback(ListenSpeakWorkActivity activity, FileInputStream stream, byte[] data) {
        super();
        this.activity = activity;
        this.stream = stream;
        this.data = data;
    }

    @Override
    public void success(Object returnObject) {
        // Clearing the counter on each success gives every part its own retry budget.
        activity.pendingCount = 0;
        try {
            CWLog.i("ListenSpeakWorkActivity", "上传语音成功：" + activity.uploadType);
            activity.uploadType++;
            activity.uploadAudioStream(this.stream);
        } catch (Exception e) {
            activity.skipUpload = true;
            e.printStackTrace();
        }
    }

    @Override
    public void failed(int code, Object object) {
        // up to 3 retries of the same chunk before giving up
        activity.pendingCount++;
        // pendingCount rises before the check, so counts 1, 2 and 3 resend and the fourth failure
        // stops; three failures and then a success send the same part four times.
        if (activity.pendingCount <= 3) {
            CWLog.e("ListenSpeakWorkActivity", "上传语音失败：" + object);
            CWLog.d("ListenSpeakWorkActivity", "上传第" + activity.pendingCount + "次重试");
            activity.postAudioChunk(this.stream, this.data);
            return;
        }
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "3次上传均失败，流程终止");
    }

    @Override
    public void failed(Object object) {
        activity.skipUpload = true;
        CWLog.e("ListenSpeakWorkActivity", "上传失败，流程终止" + object);
    }
}
