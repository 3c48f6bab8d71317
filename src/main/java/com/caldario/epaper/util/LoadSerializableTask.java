/*
 * Background half of PreferenceStore.loadSerializable: it reads the stored object for the key plus
 * the user suffix, then posts either the value or a runnable carrying the exception to the store's
 * handler, so the callback runs on that handler's thread.
 */
package com.caldario.epaper.util;

import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.IOException;

class LoadSerializableTask implements Runnable {
    final RequestCallback callback;
    final String key;
    final PreferenceStore owner;
    final boolean perUser;

    LoadSerializableTask(PreferenceStore store, String key, boolean perUser, RequestCallback callback) {
        this.owner = store;
        this.key = key;
        this.perUser = perUser;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Object value;
            // Locks on the store, as SaveSerializableTask does, so a read never overlaps a write.
            synchronized (this.owner) {
                value = CWSys.getSharedSerializable(this.key + this.owner.getUserSuffix(this.perUser));
            }
            // With no callback the read still happens, but its result is dropped.
            if (this.callback != null) {
                this.owner.handler.post(new LoadSuccessNotifier(this, value));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.owner.handler.post(new IoFailureRunnable(this, e));
            }
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
            if (this.callback != null) {
                this.owner.handler.post(new ClassNotFoundFailureRunnable(this, e2));
            }
        }
    }
}
