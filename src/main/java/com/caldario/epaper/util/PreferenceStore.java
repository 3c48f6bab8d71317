/*
 * Singleton store for per-user values in CWSys shared storage. Serializable saves and loads run
 * later as SaveSerializableTask and LoadSerializableTask through DelayedTaskScheduler. Both tasks
 * lock on this instance and append getUserSuffix to the key, and load results come back through
 * the handler. The flag getters read shared storage directly on the calling thread.
 */
package com.caldario.epaper.util;

import android.os.Handler;
import android.text.TextUtils;

import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;

public class PreferenceStore {
    private static PreferenceStore instance;
    static final String logTag = PreferenceStore.class.getSimpleName();
    /**
     * Bound to the Looper of the thread that first calls getInstance. That thread needs a Looper,
     * and load callbacks run on it.
     */
    Handler handler = new Handler();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        synchronized (PreferenceStore.class) {
            // Checked again under the class lock so that concurrent first calls build only one
            // instance.
            if (instance == null) {
                instance = new PreferenceStore();
            }
        }
    }

    public void saveSerializable(String key, Serializable value) {
        saveSerializable(key, value, true);
    }

    public void saveSerializable(String key, Serializable value, boolean perUser) {
        // An empty or null key is dropped with no notice. The user suffix is taken when the task
        // runs, not at this call.
        if (!TextUtils.isEmpty(key)) {
            DelayedTaskScheduler.getInstance().schedule(new SaveSerializableTask(this, key, perUser, value), 10);
        }
    }

    public String getUserSuffix(boolean perUser) {
        // For user 12345 the key "book" becomes "book,12345". With no stored user it becomes
        // "book,0", and perUser false leaves it as "book".
        return perUser ? "," + CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L) : "";
    }

    public String getSavedPhone(boolean perUser) {
        // With perUser false, storage isn't read and the default is returned: null here, true for
        // first login, and false for both tips.
        return perUser ? CWSys.getSharedString("SHARE_PRE_CURR_LOGIN_USER_PHONE" + getUserSuffix(true), null) : null;
    }

    public boolean isFirstLogin(boolean perUser) {
        return perUser ? CWSys.getSharedBoolean("SHARE_KEY_IS_FIRST_LOGIN" + getUserSuffix(true), true) : true;
    }

    public boolean isFirstShowTip(boolean perUser) {
        return perUser ? CWSys.getSharedBoolean("SHARE_KEY_IS_FIRST_SHOW_TIP" + getUserSuffix(true), false) : false;
    }

    public boolean isFirstShowAddTip(boolean perUser) {
        return perUser ? CWSys.getSharedBoolean("SHARE_KEY_IS_FIRST_SHOW_ADD_TIP" + getUserSuffix(true), false) : false;
    }

    public void loadSerializable(String key, RequestCallback callback) {
        loadSerializable(key, callback, true);
    }

    public void loadSerializable(String key, RequestCallback callback, boolean perUser) {
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                // Unlike the other outcomes, this failure is reported at once on the caller's
                // thread, not through the handler.
                callback.failed(-7, "Key is null！");
            }
            return;
        }
        DelayedTaskScheduler.getInstance().schedule(new LoadSerializableTask(this, key, perUser, callback), 10);
    }

    /**
     * Reads a String saved with saveSerializable (per user); a failed read calls onError.
     */
    public void getString(String key, final PreferenceCallback<String> callback) {
        loadSerializable(key, new RequestCallback() {
            @Override
            public void success(Object data) {
                // A stored value that isn't a String throws ClassCastException on the handler
                // thread.
                callback.onSuccess((String) data);
            }

            @Override
            public void failed(Object error) {
                callback.onError();
            }

            @Override
            public void failed(int code, Object error) {
                callback.onError();
            }
        });
    }
}
