package com.caldario.epaper.util;

/**
 * Progress and outcome of a transfer, keyed by the flag the transfer was started with.
 */
public interface ChangeObserver {
    void onProgress(Object flag, long curr, long total);

    void onSuccess(Object flag, String url);

    void onFailure(Object flag, int statusCode);
}
