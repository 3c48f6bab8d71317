/*
 * Deferred write for PreferenceStore.saveSerializable: it stores the value under the key plus the
 * user suffix current at run time, holding the store's lock shared with loads, and logs the key.
 * An IOException is only printed, and the caller gets no notice.
 */
package com.caldario.epaper.util;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;

import java.io.IOException;
import java.io.Serializable;

class SaveSerializableTask implements Runnable {
    final PreferenceStore owner;
    final String key;
    final Serializable value;
    final boolean perUser;

    SaveSerializableTask(PreferenceStore store, String key, boolean perUser, Serializable value) {
        this.owner = store;
        this.key = key;
        this.perUser = perUser;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            synchronized (this.owner) {
                CWSys.setSharedSerializable(this.key + this.owner.getUserSuffix(this.perUser), this.value);
                CWLog.i(PreferenceStore.logTag, "序列化：" + this.key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
