package com.caldario.epaper.util;

/**
 * Result of reading one stored value.
 */
public interface PreferenceCallback<T> {
    void onSuccess(T result);

    void onError();
}
