package com.f.a.a.a.a.arbitrator;

import a.a.a.a.d;

/**
 * error is fired by polling for both client errors and the timeout.
 */
public enum OfflineEvent implements d {
    error,
    getResult,
    gotResult,
}
