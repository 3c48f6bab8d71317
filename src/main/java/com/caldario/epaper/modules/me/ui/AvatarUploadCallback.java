/*
 * Receives the result of an avatar upload for MyInfoActivity. On success with a non-null URL, it
 * shows a toast, displays the new image, records the URL on the user info and sets an OK result.
 * In every success case it then saves the user info and hides the progress bar. Both failure paths
 * hide the progress bar and show the same error toast.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

class AvatarUploadCallback extends RequestCallback {

    final MyInfoActivity activity;
    final String avatarUrl;

    AvatarUploadCallback(MyInfoActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void success(Object data) {
        if (avatarUrl != null) {
            activity.showToastSuccess(StringResourceIds.modify_avatar_success);
            ImageLoader.getInstance().displayImage(avatarUrl, activity.avatarView,
                    ImageDisplayConfig.getDefaultOptions());
            // The in-memory user info is updated before the save below, so the stored copy carries
            // the new avatar.
            activity.getUserInfoBase().setAvatar(avatarUrl);

            Intent intent = new Intent();
            intent.putExtra("INTENT_FLAG_TYPE", 0);
            // RESULT_OK with INTENT_FLAG_TYPE 0 is returned to the caller when this activity
            // finishes.
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Runs even when avatarUrl is null; in that case the unchanged user info is stored again.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_USER_INFO_BASE",
                activity.getUserInfoBase(), false);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int responseCode, Object data) {
        activity.hideMiddleProgressBar();
        activity.showToastError(StringResourceIds.modify_avatar_fail);
    }

    @Override
    public void failed(Object data) {
        activity.hideMiddleProgressBar();
        activity.showToastError(StringResourceIds.modify_avatar_fail);
    }

}
