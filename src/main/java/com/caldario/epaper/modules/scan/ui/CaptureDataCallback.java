/*
 * Request callback that stores the loaded class list on CaptureActivity. It sets classListLoaded
 * on success and on both failure paths, so the flag means the request finished, not that it
 * succeeded.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * 列表数据加载回调，无论成功或失败都标记为已加载
 */
class CaptureDataCallback extends RequestCallback {

    private final CaptureActivity activity;

    CaptureDataCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj) {
        activity.classListLoaded = true;
        // On failure classList is left as it was.
        activity.classList = (List) obj;
    }

    @Override
    public void failed(Object obj) {
        activity.classListLoaded = true;
    }

    @Override
    public void failed(int code, Object obj) {
        activity.classListLoaded = true;
    }
}
