package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.ChangeObserver;

/**
 * Follows the avatar upload of MyInfoActivity (its files are the IMG_*.jpg it writes; answer
 * packages going through the same upload manager are ignored). On success the new avatar url
 * is sent to the server.
 */
class UserInfoListener implements ChangeObserver {

    final MyInfoActivity activity;

    UserInfoListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    private boolean isAvatar(Object flag) {
        return String.valueOf(flag).endsWith(".jpg");
    }

    @Override
    public void onProgress(Object flag, long curr, long total) {
    }

    @Override
    public void onSuccess(Object flag, final String url) {
        if (isAvatar(flag)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateAvatar(url);
                }
            });
        }
    }

    @Override
    public void onFailure(Object flag, int statusCode) {
        if (isAvatar(flag)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideMiddleProgressBar();
                    activity.showToastError("头像上传失败");
                }
            });
        }
    }
}
